/*
 * Runs the parent web page activity, then turns its window into a bottom sheet: full width, half
 * the display height, pinned to the bottom, with no dimming behind.
 */
package com.fensara.live.biz.web;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.utils.ScreenUtil;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class HtmlWebViewHalfActivity extends HtmlWebViewActivity {

   @Override
   public final void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
      attributes.dimAmount = 0.0F;
      attributes.x = 0;
      attributes.y = 0;
      attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
      // Integer division sets the height, e.g. a 2400 px display gives 1200 px, and a 2401 px
      // display also gives 1200 px.
      attributes.height = ScreenUtil.getDisplayMetrics(this).heightPixels / 2;
      attributes.gravity = Gravity.BOTTOM;
      this.getWindow().setAttributes(attributes);
      // FLAG_NOT_TOUCH_MODAL lets taps outside the window pass to what lies behind.
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
   }
}
