/*
 * Shows an agent's contact card, taking the nickname, avatar and WhatsApp number from the given
 * AgentService and the labels from StringsHelper. The contact button and the question link pass
 * their clicks to ClickDispatchListener with codes 22 and 23. Tapping the number copies it, and close goes to
 * DialogButtonListener mode 0, which reports false through callback and dismisses.
 */
package com.fensara.live.biz.live.popup

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.ClickDispatchListener
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedClickListener
import com.fensara.live.biz.live.AgentService
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ScreenUtil
import com.fensara.live.utils.bindAvatar
import com.fensara.live.utils.copyToClipboard
import com.fensara.live.utils.dpToPx
import com.fensara.live.widget.RoundRectDrawable

class PersonalServiceInfoDialog(
    val activity: FragmentActivity,
    private val aService: AgentService,
    private val showKF: Boolean,
    val callback: ((Boolean) -> Unit)?,
) : Dialog(activity, R.style.RBDS) {
    val agentService: AgentService get() = aService
    val onDismissCallback: ((Boolean) -> Unit)? get() = callback
    val showContact: Boolean get() = showKF

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.minglive_dialog_personal_service)
        // 标题
        findViewById<TextView>(io.rong.imkit.R.id.tv_title).run {
            text = StringsHelper.getString("contact_admin")
        }

        findViewById<View>(R.id.v_info_bg).background = RoundRectDrawable.create(
            Color.parseColor("#FFFFFFFF"),
            14.dpToPx(),
        )

        findViewById<TextView>(R.id.tv_to_whats_app)?.run {
            text = StringsHelper.getString("contact_now")
        }

        (findViewById<View>(R.id.btn_to_whats_app)).run {
            background = RoundRectDrawable.create(
                Color.parseColor("#FF2EC027"),
                100.dpToPx(),
            )
            setOnClickListener(
                ClickDispatchListener(
                    this@PersonalServiceInfoDialog,
                    this,
                    22,
                )
            )
        }
        (findViewById<TextView>(R.id.tv_question)).run {
            text = StringsHelper.getString("message_message")
            setOnClickListener(
                ClickDispatchListener(this@PersonalServiceInfoDialog, this, 23)
            )
        }
        findViewById<TextView>(R.id.tv_nickname).run {
            text = aService.userInfo?.nickname
        }

        findViewById<TextView>(R.id.tv_whats_app).run {
            text = String.format(StringsHelper.getString("whats_app"), aService.whatsapp)
            setDebouncedClickListener {
                // Only a non-null number is copied, so with a null whatsapp the tap does nothing.
                aService.whatsapp?.let {
                    copyToClipboard(it, activity, "label")
                }
            }
        }

        findViewById<ImageView>(R.id.iv_avatar).run {
            bindAvatar(aService.userInfo)
        }
        (findViewById<View>(R.id.btn_close)).run {
            setOnClickListener(
                DialogButtonListener(this@PersonalServiceInfoDialog, 0)
            )
        }
        // Outside touches don't close the dialog, but the back key still cancels it, and that path
        // never invokes callback.
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        // If the dialog has no window, show() does nothing and the dialog never appears.
        window?.let { dialogWindow ->
            super.show()
            val attributes = dialogWindow.attributes
            // The attributes are set after super.show() so they act on the live window; for
            // example, a 1080 px wide screen at density 3 gives 1080 - 180 = 900 px.
            attributes.width = ScreenUtil.getScreenWidth(context) - 60.dpToPx().toInt()
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
            dialogWindow.attributes = attributes
        }
    }
}
