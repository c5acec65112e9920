/*
 * Lists VipInfo plans in a RecyclerView. onCreateViewHolder inflates the row binding from
 * getLayoutId and wraps it in VH, and VH.bindItem fills each row from its VipInfo. The row at
 * selectedPosition gets the pressed background and black name text, and the other rows get the
 * plain background and primary-colour name text. A click on a row goes to a DispatchClickListener
 * built with the holder, the row position and the constant 6.
 */
package com.fensara.live.biz.vip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.SingleItemBaseRecyclerViewAdapter;
import com.fensara.live.biz.customerservice.DispatchClickListener;
import com.fensara.live.databinding.RcVipAdapterLayoutBinding;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class VipRcAdapter extends SingleItemBaseRecyclerViewAdapter {
   public VipRcAdapter.OnItemClickListener itemClickListener;
   /**
    * Only bindItem reads this, so callers must rebind rows after changing it; as an int field it
    * starts at 0, so the first row looks selected until it is set.
    */
   public int selectedPosition;

   public VipRcAdapter(Context context, ArrayList list) {
      super(context, list);
   }

   @Override
   public final int getLayoutId() {
      return R.layout._rc_vip_adapter_layout;
   }

   @Override
   @NotNull
   public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup group, int viewType) {
      RcVipAdapterLayoutBinding binding = (RcVipAdapterLayoutBinding)this.inflateBinding(group);
      return new VipRcAdapter.VH(binding.getRoot(), binding);
   }

   public interface OnItemClickListener {
      void onItemClick(int position);
   }

   public class VH extends SingleItemBaseRecyclerViewAdapter.BaseViewHolder {
      public RcVipAdapterLayoutBinding binding;

      public VH(@NotNull View view, RcVipAdapterLayoutBinding binding) {
         super(view, binding);
         this.binding = binding;
      }

      @Override
      public final void bindItem(@NotNull Context context, int position, int viewType, Object item) {
         // Each list item must be a VipInfo, or this cast throws ClassCastException.
         VipInfo info = (VipInfo)item;
         this.binding.getRoot().setOnClickListener(new DispatchClickListener(this, position, 6));
         if (position == VipRcAdapter.this.selectedPosition) {
            this.binding.rootLayout.setBackground(context.getDrawable(R.drawable._vip_rc_item_press_r10));
            this.binding.nameText.setTextColor(context.getColor(R.color.black));
         } else {
            this.binding.rootLayout.setBackground(context.getDrawable(R.drawable._vip_rc_item_r10));
            // Only unselected rows blank the price text here; a selected row keeps whatever text
            // the view already held.
            this.binding.priceText.setText("");
            this.binding.nameText.setTextColor(context.getColor(R.color.color_primary));
         }

         // This runs after the selection branch, so row 1 shows "MOST POPULAR" whether or not it
         // is selected, overriding the blanking above.
         if (position == 1) {
            this.binding.priceText.setVisibility(View.VISIBLE);
            this.binding.priceText.setText("MOST POPULAR");
         }

         // Only the validity number is shown, e.g. a validity of 30 gives "30"; the validity unit
         // is not used.
         this.binding.expireText.setText(String.valueOf(info.getValidity()));
         // The level text is "+" followed by the exchange coin value.
         this.binding.levelText.setText(app.kit.UiHelpers.newBuilder("+").append(info.getExchangeCoin()).toString());
         this.binding.nameText.setText(info.getPriceText());
      }
   }
}
