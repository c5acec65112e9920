/*
 * Hosts InviteFragment inside a dialog that sits at the bottom of the screen. onCreateView
 * inflates the binding, applies the rounded background and adds the fragment into fl_invite.
 * onViewCreated then restyles the window: transparent, undimmed, full width, three quarters of the
 * screen height, and anchored to the bottom.
 */
package com.fensara.live.biz.liv.usercenter.invite

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.mingu.live.R
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.databinding.DialogInviteBinding
import com.fensara.live.utils.ScreenUtil

class InviteDialog : WeakDialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var binding: DialogInviteBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_invite, container, false)
        binding.rootLayout.setBackgroundResource(com.fensara.live.R.drawable.shape_invite_dialog_bg)
        // The child fragment manager ties the hosted fragment to this dialog's lifecycle rather
        // than the activity's.
        if (savedInstanceState == null) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.fl_invite, InviteFragment(),null)
            fragmentTransaction.commit()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.run {
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.setDimAmount(0f)
            // Clears the decor view's default padding so the content reaches the window edges.
            this.decorView.setPadding(0, 0, 0, 0)
            this.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            // For example, a 2000px-high screen gives a 1500px window.
            this.attributes.height = (ScreenUtil.getScreenHeight(this.context) * .75).toInt()
            this.attributes.gravity = Gravity.BOTTOM
            // Reassigning attributes makes the window apply the edited width, height and gravity;
            // changing the fields alone does not.
            this.attributes = this.attributes
        }
    }

}
