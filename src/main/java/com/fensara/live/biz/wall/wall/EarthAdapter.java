/*
 * Lists country codes as selectable chips. Each row looks up a flag drawable id in
 * CountryUtil.codeByName and a display name in CountryUtil.nameByCode, falling back to no flag and
 * "Unknow". The code "ALL", matched without regard to case, shows "ALL" in place of a name. The
 * row at selectedPosition gets black text on the main-button background, and the other rows get
 * white text on the white background. A click on a row goes to an EarthItemClickListener holding
 * the holder, position and code.
 */
package com.fensara.live.biz.wall.wall;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.SingleItemBaseRecyclerViewAdapter;
import com.fensara.live.databinding.EarthListLayoutBinding;
import com.fensara.live.utils.CountryUtil;

import org.jetbrains.annotations.NotNull;

public class EarthAdapter extends SingleItemBaseRecyclerViewAdapter {
   /**
    * Every bind reads its text colours from this context, so it must be set before rows are bound
    * or bindItem throws NullPointerException.
    */
   public Context context2;
   /**
    * As an int field it starts at 0, so row 0 looks selected until this is set and the rows are
    * rebound.
    */
   public int selectedPosition;

   public EarthAdapter() {
      super(null, null);
      // Construction always fails with a NullPointerException.
      throw null;
   }

   @Override
   public final int getLayoutId() {
      return R.layout._earth_list_layout;
   }

   @Override
   @NotNull
   public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup group, int viewType) {
      EarthListLayoutBinding binding = (EarthListLayoutBinding)this.inflateBinding(group);
      return this.new ViewHolder(binding.getRoot(), binding);
   }

   public interface OnItemClickListener {
   }

   public class ViewHolder extends SingleItemBaseRecyclerViewAdapter.BaseViewHolder {
      public EarthListLayoutBinding binding;

      public ViewHolder(@NotNull View view, EarthListLayoutBinding binding) {
         super(view, binding);
         this.binding = binding;
      }

      @Override
      public final void bindItem(@NotNull Context context, int position, int viewType, Object item) {
         // Each item must be a non-null String; a null would throw at toLowerCase below.
         String countryCode = (String)item;
         // The value is a drawable resource id, passed to setImageResource below.
         Integer imgUrl = CountryUtil.codeByName.get(countryCode);
         // 0 means no flag; the check below clears the image.
         if (imgUrl == null)
            imgUrl = 0;

         String countryName = CountryUtil.nameByCode.get(countryCode);
         this.binding.getRoot().setOnClickListener(new EarthItemClickListener(this, position, countryCode));
         // Both sides are lowercased, so "all", "All" and "ALL" all take this branch.
         if (TextUtils.equals(countryCode.toLowerCase(), "ALL".toLowerCase())) {
            this.binding.earthNameTv.setText("ALL");
         } else {
            this.binding.earthNameTv.setText(countryName == null ? "Unknow" : countryName);
         }

         // Shows the flag, or clears it so a recycled row does not keep an earlier flag.
         if (imgUrl != 0) {
            this.binding.earthIv.setVisibility(View.VISIBLE);
            this.binding.earthIv.setImageResource(imgUrl);
         } else {
            this.binding.earthIv.setImageDrawable(null);
         }

         if (EarthAdapter.this.selectedPosition == position) {
            this.binding.earthNameTv.setTextColor(EarthAdapter.this.context2.getColor(R.color.black));
            // Backgrounds come from the bind context while text colours come from context2.
            this.binding.rootLayout.setBackground(context.getResources().getDrawable(R.drawable._shape_bg_main_btn_r30));
         } else {
            this.binding.earthNameTv.setTextColor(EarthAdapter.this.context2.getColor(R.color.white));
            this.binding.rootLayout.setBackground(context.getResources().getDrawable(R.drawable._shape_bg_white_r30));
         }

      }
   }
}
