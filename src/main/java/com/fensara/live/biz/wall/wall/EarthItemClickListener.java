/*
 * Click listener for one EarthAdapter row, created in its bindItem and keeping the holder,
 * position and country code the row had when it was bound.
 */
package com.fensara.live.biz.wall.wall;

import android.view.View;

public final class EarthItemClickListener implements View.OnClickListener {
   public final EarthAdapter.ViewHolder holder;
   public final int position;
   public final String countryCode;

   public EarthItemClickListener(EarthAdapter.ViewHolder holder, int position, String countryCode) {
      this.holder = holder;
      this.position = position;
      this.countryCode = countryCode;
   }

   @Override
   public final void onClick(View view) {
      // Always fails with a NullPointerException.
      throw null;
   }
}
