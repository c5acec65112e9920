/*
 * Shows a bottom sheet with a user's avatar, nickname and a follow button, with the button wired
 * to ConnectDialogActionListener with action 1. show() restyles the window into a full-width strip
 * pinned to the bottom of the screen.
 */
package com.fensara.live.biz.live.popup.connect

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mingu.live.R
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.loadAvatar

class ConnectFollowDialog(context: Context, val userInfo: UserInfo?) : Dialog(context, R.style.RBDS) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.minglive_dialog_connect_follow)

        findViewById<ImageView>(R.id.iv_avatar).apply {
            loadAvatar(userInfo)
        }
        findViewById<TextView>(R.id.tv_nickname).apply {
            // A null userInfo leaves the nickname text null, and loadAvatar above receives the
            // same nullable value.
            text = userInfo?.nickname
        }
        findViewById<TextView>(R.id.tv_hint).apply {
            text = StringsHelper.text("connect_follow_hint")
        }
        findViewById<TextView>(R.id.btn_follow).apply {
            text = StringsHelper.text("connect_follow_btn")
            setOnClickListener(ConnectDialogActionListener(this@ConnectFollowDialog, 1))
        }
    }

    override fun show() {
        // With no window the method returns before super.show(), so the dialog never appears. The
        // layout attributes are applied after super.show(), and the sheet can then be dismissed by
        // tapping outside it.
        val window = window ?: return
        super.show()
        window.attributes = window.attributes.apply {
            width = LinearLayout.LayoutParams.MATCH_PARENT
            height = LinearLayout.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        setCanceledOnTouchOutside(true)
    }
}
