/*
 * Shows a row of tab titles, each item a String. Each holder records its text view's colours and
 * size from the layout when it is created, and bindItem restores them on unselected tabs. The tab
 * at selectedPosition gets the primary colour and the tab-line background on its icon, and the
 * other tabs lose the icon background. Every bind stores the row position as the text view's tag
 * and sets a ViewClickHandler built with the holder and the constant 20.
 */
package com.fensara.live.biz.wall;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.SingleItemBaseRecyclerViewAdapter;
import com.fensara.live.biz.live.game.views.ViewClickHandler;
import com.fensara.live.databinding.ItemSingleTextPrimaryBinding;
import com.uc.common.util.os.ApplicationContext;

import org.jetbrains.annotations.NotNull;

public class VideoTabAdapter extends SingleItemBaseRecyclerViewAdapter {
   /**
    * Compared with each position in bindItem; rows show a change only after they are rebound.
    */
   public int selectedPosition;

   /**
    * Protected, so only this package or subclasses construct it; both the context and the list go
    * to the superclass as null.
    */
   protected VideoTabAdapter() {
      super(null, null);
   }

   @Override
   public final int getLayoutId() {
      return R.layout._item_single_text_primary;
   }

   @Override
   @NotNull
   public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup group, int viewType) {
      ItemSingleTextPrimaryBinding binding = (ItemSingleTextPrimaryBinding)this.inflateBinding(group);
      return this.new ShowcaseWallTabVH(binding.getRoot(), binding);
   }

   public interface OnItemClickListener {
   }

   public class ShowcaseWallTabVH extends SingleItemBaseRecyclerViewAdapter.BaseViewHolder {
      public static final int defaultType = 0;
      public ItemSingleTextPrimaryBinding binding;
      /**
       * Read in the constructor, before any bind has changed the view, so they keep the layout's
       * own colours and size for restoring recycled rows.
       */
      private final ColorStateList defaultTextColors;
      private final float defaultTextSize;

      /** The adapter this holder belongs to, for the shared tab click handler. */
      public VideoTabAdapter getParent() {
         return VideoTabAdapter.this;
      }

      public ShowcaseWallTabVH(@NotNull View view, ItemSingleTextPrimaryBinding binding) {
         super(view, binding);
         this.binding = binding;
         this.defaultTextColors = binding.textView.getTextColors();
         this.defaultTextSize = binding.textView.getTextSize();
      }

      @Override
      public final void bindItem(@NotNull Context context, int position, int viewType, Object item) {
         String title = (String)item;
         // Both views are made visible on every bind, so a recycled row never stays hidden.
         this.binding.textView.setVisibility(View.VISIBLE);
         this.binding.iconImage.setVisibility(View.VISIBLE);
         this.binding.textView.setText(title);
         if (VideoTabAdapter.this.selectedPosition == position) {
            // The colour is resolved through the application context, not the bind context.
            this.binding.textView.setTextColor(ContextCompat.getColor(ApplicationContext.getContext(), R.color.color_primary));
            // getTextSize returns pixels, so the size goes back in pixel units to avoid scaling it
            // again; both branches use the same size, so selection changes only the colour and
            // icon.
            this.binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.defaultTextSize);
            this.binding.iconImage.setBackgroundResource(R.drawable.iblink_tab_line);
         } else {
            // Unselected titles use the layout's own text colour.
            this.binding.textView.setTextColor(this.defaultTextColors);
            this.binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.defaultTextSize);
            this.binding.iconImage.setBackground(null);
         }

         // The tag carries the row position beside the click handler, since the handler is given
         // only the holder and a constant.
         this.binding.textView.setTag(position);
         this.binding.textView.setOnClickListener(new ViewClickHandler(this, 20));
      }
   }
}
