/*
 * Shows the video-call gift dialog that opens after a gift request. It fills the avatar, call
 * duration and diamond price from userInfo and callGift. The request text is shown first with its
 * "<drawable>" marker removed. The gift icon is then fetched as a bitmap, and
 * AskGiftIconRequestListener works with the unstripped text. Close and send share
 * AskGiftCallGiftDialogClickListener, told apart by mode.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.mingu.live.R
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.LiveCallGift
import com.fensara.live.biz.live.LiveOnAskGiftMessagePkg
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.formatDurationMinutes
import com.fensara.live.utils.loadUserAvatar

/**
 * 索要后视频连线弹窗
 */
class AskGiftCallGiftDialog(
    activity: Activity,
    askGift: LiveOnAskGiftMessagePkg,
    private val userInfo: UserInfo,
    private val callGift: LiveCallGift,
    val onConfirm: () -> Unit
) : BaseSendGiftDialog(activity, askGift) {

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Exposed so AskGiftIconRequestListener can post work with runOnUiThread on the activity that
     * opened the dialog.
     */
    internal val hostActivity: Activity get() = _hostActivity
    private val _hostActivity: Activity = activity

    val tvAskContent: TextView by lazy { findViewById(R.id.tv_ask_content) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_room_askgift_call_gift_dialog)

        findViewById<View>(R.id.btn_close).setOnClickListener(AskGiftCallGiftDialogClickListener(this,
            DEFAULT_INDEX
        ))

        val avaterView = findViewById<ImageView>(R.id.iv_avatar)
        avaterView.loadUserAvatar(userInfo)

        val durationStr = formatDurationMinutes(callGift.callDuration)
        findViewById<TextView>(R.id.tv_call_duration).text = durationStr

        val price = String.format(StringsHelper.get("call_gift_ask_diamonds"), callGift.price)
        findViewById<TextView>(R.id.tv_gift_charming).text = price

        // The formatted text keeps its "<drawable>" marker here. Only the shown copy drops it, and
        // the unstripped copy goes to the icon listener, which needs the marker's index.
        val content = StringsHelper.get("call_gift_ask_content")
            .format(userInfo.nickname, durationStr)
        tvAskContent.text = content.replace("<drawable>", "")

        findViewById<View>(R.id.btn_send).setOnClickListener(AskGiftCallGiftDialogClickListener(this,
            1
        ))

        // With submit() and no view target, the decoded bitmap reaches the dialog only through the
        // listener.
        val imageSize = 20.dpToPixels().toInt()
        Glide.with(context)
            .asBitmap()
            .load(callGift.icon)
            .listener(AskGiftIconRequestListener(content, this))
            .override(imageSize, imageSize)
            .submit()
    }
}
