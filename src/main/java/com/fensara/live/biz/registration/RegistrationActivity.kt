/*
 * Hosts the registration screen: onCreate styles the window, builds the view and presenter inside
 * a holder and shows the view's layout, and onActivityResult passes results to the avatar upload
 * widget.
 */
package com.fensara.live.biz.registration

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.base.BaseActivity

class RegistrationActivity : BaseActivity() {

    lateinit var holder: RegistrationAtcHolder

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val view = holder.registrationView
        // Results reach the upload widget only once its avatar was tapped, since onAvatarClick
        // sets isDirty.
        if (view != null && view.isDirty) {
            view.binding.avatarUploadView.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setDarkStatusIcons(window, true)
        StatusBarHelper.makeStatusBarTransparent(this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        val newHolder = RegistrationAtcHolder()
        holder = newHolder
        val view = RegistrationView(this)
        newHolder.registrationView = view
        // The presenter takes the view, and the next line hands the presenter to the view, so each
        // refers to the other.
        val presenter = RegistrationPresenter(this, view)
        newHolder.registrationView!!.presenter = presenter
        setContentView(newHolder.registrationView!!.binding.root)
    }
}
