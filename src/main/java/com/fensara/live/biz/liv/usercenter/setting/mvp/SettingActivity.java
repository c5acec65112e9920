/*
 * Builds the settings screen. It applies status bar styling, then creates the view and the
 * presenter, links them, and installs the view's layout as the content.
 */
package com.fensara.live.biz.liv.usercenter.setting.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galderen.base.device.StatusBarHelper;
import com.fensara.live.base.BaseActivity;

import org.jetbrains.annotations.Nullable;

public class SettingActivity extends BaseActivity {


   @Override
   @NonNull
   public final String getPageName() {
      return "my_setting_stay";
   }

   @Override
   public final void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setFinishOnBack(true);
      // Passing false turns off the light status bar style before the shared status bar setup
      // runs.
      StatusBarHelper.setLightStatusBar(this.getWindow(), false);
      StatusBarHelper.Companion.applyStatusBar(this);
      // The view must exist first because the presenter's constructor takes it. The presenter is
      // bound before the content is shown, so clicks that go through view.presenter can reach it.
      SettingView settingView = new SettingView(this);
      settingView.bindPresenter(new SettingPresenter(this, settingView));
      this.setContentView(settingView.binding.getRoot());
   }

}
