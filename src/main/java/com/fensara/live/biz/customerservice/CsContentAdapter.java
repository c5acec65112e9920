/*
 * Adapter for a recycler list of FAQ items that shows each item's question text in its row.
 * onCreateViewHolder inflates the row binding and wraps it in a VH. bindItem fills the text and
 * sets a DispatchClickListener built from this adapter, the row position and the code 1. The
 * public onItemClickListener is left for callers to set; nothing in this file invokes it.
 */
package com.fensara.live.biz.customerservice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.SingleItemBaseRecyclerViewAdapter;
import com.fensara.live.biz.customerservice.info.FaqInfo;
import com.fensara.live.databinding.CsContentLayoutBinding;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class CsContentAdapter extends SingleItemBaseRecyclerViewAdapter<Object, CsContentLayoutBinding, CsContentAdapter.VH> {

   public interface OnItemClickListener {
      void onItemClick(int position);
   }

   /**
    * Not set by this class; stays null until a caller assigns it.
    */
   public OnItemClickListener onItemClickListener;

   @Override
   public int getLayoutId() {
      return R.layout._cs_content_layout;
   }

   public CsContentAdapter(Context context, ArrayList data) {
      super(context, data);
   }

   @NotNull
   @Override
   public VH onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      // This assumes getLayoutId inflates the layout whose generated binding is
      // CsContentLayoutBinding.
      CsContentLayoutBinding binding = inflateBinding(parent);
      // contentRoot serves as the holder's item view, so the click set in bindItem covers the
      // whole row.
      return new VH(binding.contentRoot, binding);
   }

   public class VH extends BaseViewHolder<Object, CsContentLayoutBinding> {

      public CsContentLayoutBinding binding;

      public VH(@NotNull View view, CsContentLayoutBinding binding) {
         super(view, binding);
         this.binding = binding;
      }

      @Override
      public void bindItem(@NotNull Context context, int position, int length, Object model) {
         // The cast assumes every item in data is a FaqInfo; any other object throws
         // ClassCastException despite the Object type parameter.
         FaqInfo data = (FaqInfo) model;
         binding.contentText.setText(data.getQuestion());
         // A new listener is made on each bind, so it carries the position the row had when it was
         // last bound.
         binding.contentRoot.setOnClickListener(new DispatchClickListener(CsContentAdapter.this, position, 1));
      }
   }
}
