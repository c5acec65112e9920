/*
 * Persists the auto-translate switch: each checked change is written immediately as the boolean
 * "google_translation_auto" in the "SUGAR_Setting" preferences, with the activity as context.
 */
package com.fensara.live.biz.liv.usercenter.setting.v2

import android.widget.CompoundButton
import com.galderen.base.sp.SharedPreferenceUtil

class AutoTranslateSwitchListener(@JvmField val activity: SettingV2Activity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        SharedPreferenceUtil.putBoolean2(
            activity,
            "SUGAR_Setting",
            "google_translation_auto",
            checked
        )
    }
}
