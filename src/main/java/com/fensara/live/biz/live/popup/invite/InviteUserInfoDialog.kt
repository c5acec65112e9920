/*
 * Shows one invited user's avatar and nickname in a centered dialog. onCreate inflates the layout,
 * wires the close button and picks a default avatar from gender. That default is shown directly
 * when there is no thumbnail URL, and otherwise serves as Glide's placeholder and error image.
 * show() then resizes the window, so the custom height only applies once the dialog is showing.
 */
package com.fensara.live.biz.live.popup.invite

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mingu.live.R
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.game.views.ViewClickHandler
import com.fensara.live.utils.dpToPx

class InviteUserInfoDialog(context: Context, private val userInfo: UserInfo) : Dialog(context, R.style.RBDS) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_my_invitee)
        findViewById<View>(R.id.iv_close).setOnClickListener(ViewClickHandler(this, 11))
        val ivAvatar = findViewById<ImageView>(R.id.iv_avatar)
        // Only gender 1 selects the male default; every other value, including unknown ones, falls
        // to the female image.
        val defaultImageRes =
            if (userInfo.gender == 1) "_head_nor_male_140x140.png"
            else "_head_nor_famale_140x140.png"
        val defaultDrawable = DrawableMachine.loadBitmapDrawable(defaultImageRes)
        // Both null and "" skip the network load, so Glide is never asked to fetch a blank URL.
        if (userInfo.avatarThumbUrl.isNullOrEmpty()) {
            ivAvatar.setImageDrawable(defaultDrawable)
        } else {
            Glide.with(context)
                .load(userInfo.avatarThumbUrl)
                .apply(RequestOptions().placeholder(defaultDrawable).error(defaultDrawable))
                .into(ivAvatar)
        }

        findViewById<TextView>(R.id.tv_name).text = userInfo.nickname


    }

    override fun show() {
        super.show()
        window?.attributes?.apply {
            // The window attributes are edited after super.show(), then written back with
            // setAttributes. Only height (238 dp converted to pixels) and gravity change; width
            // keeps the style's value.
            height = 238.dpToPx( ).toInt()
            gravity = Gravity.CENTER
            window?.setAttributes(this)
        }
    }
}
