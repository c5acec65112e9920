/*
 * Saves a settings switch the moment it flips, using the activity as the context. The value goes
 * under the "SUGAR_Setting" store. The action code picks which key is written, so one class serves
 * both translation switches.
 */
package com.fensara.live.biz.liv.usercenter.setting.mvp;

import android.widget.CompoundButton;

import com.galderen.base.sp.SharedPreferenceUtil;

public final class SettingCheckListener  implements CompoundButton.OnCheckedChangeListener {
    // 0: google translation switch, otherwise: chatpad translation switch
    public final int action;
    public final SettingView view;
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only 0 selects the google key. Any other code writes the chatpad key. For example,
        // action 1 switched on stores chatpad_auto_translation = true.
        switch (this.action) {
            case 0:
                SharedPreferenceUtil.putBoolean2(this.view.activity, "SUGAR_Setting", "google_translation_auto", isChecked);
                break;
            default:
                SharedPreferenceUtil.putBoolean2(view.activity, "SUGAR_Setting", "chatpad_auto_translation", isChecked);
                break;
        }
    }
    public  SettingCheckListener(SettingView view, int action) {
        this.action = action;
        this.view = view;
    }
}
