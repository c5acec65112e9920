package com.fensara.live.biz.web;

import android.os.Bundle;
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
      attributes.width = -1;
      // A 2400 px tall screen gives a 1200 px window.
      attributes.height = ScreenUtil.getDisplayMetrics(this).heightPixels / 2;
      // 80 is Gravity.BOTTOM.
      attributes.gravity = 80;
      this.getWindow().setAttributes(attributes);
      // 32 is FLAG_NOT_TOUCH_MODAL, so taps outside the window pass to what lies behind.
      this.getWindow().setFlags(32, 32);
   }
}
