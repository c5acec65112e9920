package com.fensara.live.biz.im.inapp

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fensara.live.biz.entity.UserInfo

/**
 * Fills the banner with the sender fetched for it (name, avatar) and the message text; run on the
 * main thread once the user is known.
 */
class FollowClickListener(
    private val helper: IMInAppHelper,
    private val activity: Activity,
    private val userInfo: UserInfo,
    private val avatarImageView: ImageView,
    private val nickname: TextView,
    private val targetId: String,
    private val message: String,
    private val contentTextView: TextView,
) : Runnable {
    override fun run() {
        // The banner may already show another sender's message by the time this user arrives.
        if (activity.isFinishing || activity.isDestroyed || helper.userInfo?.userId != targetId) return
        nickname.text = userInfo.nickname
        contentTextView.text = message
        Glide.with(activity).load(userInfo.avatarThumbUrl).apply(RequestOptions.circleCropTransform()).into(avatarImageView)
    }
}
