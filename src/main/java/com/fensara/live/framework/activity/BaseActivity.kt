/*
 * Gives each subclass activity dark status-bar icons and a fixed status-bar color when it is
 * created, and attaches a slide-in-from-right animation to every activity launch. The four launch
 * overloads are final, so a subclass cannot drop the animation. finish plays a
 * slide-out-to-the-right animation when the activity closes.
 */
package com.fensara.live.framework.activity

import android.content.Intent
import android.os.Bundle
import androidx.annotation.CallSuper
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.framework.BaseHostActivity

//基类Activity
abstract class BaseActivity : BaseHostActivity() {

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setDarkStatusIcons(window, true)
        StatusBarHelper.setStatusBarColor(this, resources.getColor(R.color.color_s7XP9k))
    }

    final override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        // overridePendingTransition applies to the transition just requested, so it has to follow
        // the start call directly; the same pattern repeats in each overload.
        overridePendingTransition(R.anim._slide_in_right, android.R.anim.fade_out);
    }

    final override fun startActivity(intent: Intent, options: Bundle?) {
        super.startActivity(intent, options)
        overridePendingTransition(R.anim._slide_in_right, android.R.anim.fade_out);
    }

    final override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(R.anim._slide_in_right, android.R.anim.fade_out);
    }

    final override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
        overridePendingTransition(R.anim._slide_in_right, android.R.anim.fade_out);
    }
    override fun finish() {
        super.finish()
        // An enter animation of 0 leaves the activity revealed underneath unanimated, while this
        // one slides out to the right.
        overridePendingTransition(0, R.anim._slide_out_right);
    }


}
