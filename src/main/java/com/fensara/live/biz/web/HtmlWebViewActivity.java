/*
 * Shows a URL from the launching intent in a web view with an optional title bar, and gives
 * web-view work to an HtmlWebViewAtyHolder created in onCreate. onActivityResult and onBackPressed
 * forward to that holder, so they rely on onCreate having run, and onDestroy disposes the holder's
 * action. pvState gates page-view tracking: onCreate and onStart start the "html_jump_stay" page
 * view while it is at most 0, and onPause ends the page and resets it to -1 only when it is above
 * 0.
 */
package com.fensara.live.biz.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.mingu.live.R;
import com.galderen.base.device.StatusBarHelper;
import com.fensara.live.biz.live.game.views.ViewClickHandler;
import com.fensara.live.biz.live.logger.LivePvLogManager;
import com.fensara.live.databinding.ActivityHtmlWebBinding;

public class HtmlWebViewActivity extends AppCompatActivity {
   public HtmlWebViewAtyHolder holder;
   public int pvState;

   public HtmlWebViewActivity() {
      // Starting at -1 means the first onCreate and onStart both pass the at-most-0 check and
      // track a page view.
      this.pvState = -1;
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      this.holder.result(requestCode, resultCode, data);
   }

   @Override
   public final void onBackPressed() {
      // The system back action runs only when the holder reports it did not handle the press.
      boolean handled = this.holder.handleBackPressed();
      if (!handled) {
         super.onBackPressed();
      }

   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.pvState <= 0) {
         LivePvLogManager.INSTANCE.trackPageView("html_jump_stay", null);
      }

      this.holder = new HtmlWebViewAtyHolder();
      // The activity is set on the holder before the binding and loadUrl, so the holder can reach
      // it during loading.
      this.holder.activity = this;
      StatusBarHelper.setLightStatusBar(this.getWindow(), false);
      // Inflated with no parent and not attached, then set as the whole content view on the next
      // line.
      this.holder.binding = (ActivityHtmlWebBinding)DataBindingUtil.inflate(this.getLayoutInflater(), R.layout._activity_html_web, null, false);
      this.setContentView(this.holder.binding.getRoot());
      HtmlWebViewAtyHolder currentHolder = this.holder;
      String url = this.getIntent().getStringExtra("url");
      String title = this.getIntent().getStringExtra("title");
      // TextUtils.isEmpty treats both a missing and an empty title as empty, and in that case the
      // whole title area is hidden.
      if (TextUtils.isEmpty(title)) {
         this.holder.binding.rootLayout.setVisibility(View.GONE);
      } else {
         this.holder.binding.rootLayout.setVisibility(View.VISIBLE);
         this.holder.binding.titleText.setText(title);
      }

      this.holder.binding.webFrame.setOnClickListener(new ViewClickHandler(this, 22));
      // A missing "url" extra is passed on as null.
      currentHolder.loadUrl(this.holder.binding.webView, url, this);
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      HtmlWebViewAtyHolder currentHolder = this.holder;
      // The null check covers a destroy that happens before onCreate has created the holder.
      if (currentHolder != null) {
         currentHolder.getAction().dispose();
      }

   }

   @Override
   public final void onPause() {
      super.onPause();
      if (this.pvState > 0) {
         LivePvLogManager.INSTANCE.endCurrentPage();
         // Resetting to -1 lets the next onStart track the page view again.
         this.pvState = -1;
      }

   }

   @Override
   public final void onStart() {
      super.onStart();
      if (this.pvState <= 0) {
         LivePvLogManager.INSTANCE.trackPageView("html_jump_stay", null);
      }

   }
}
