/*
 * Click handler that overwrites the title text of its assigned settingView with a fixed string.
 */
package com.fensara.live.biz.liv.usercenter.setting.mvp;

import android.view.View;

class SettingTitleClickListener implements View.OnClickListener {
  public SettingView settingView;
  
  @Override
  public void onClick(View v) {
    this.settingView.binding.titleText.setText("1000000000");
  }
}
