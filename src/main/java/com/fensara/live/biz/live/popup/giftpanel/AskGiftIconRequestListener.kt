/*
 * Receives the gift icon load for AskGiftCallGiftDialog. When the request text holds a
 * "<drawable>" marker, it hands the bitmap, text and marker index to AskContentSpanRunnable on the
 * dialog's activity UI thread.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * 礼物icon请求监听
 */
internal class AskGiftIconRequestListener(private val content: String, private val dialog: AskGiftCallGiftDialog) :
    RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning true stops Glide from notifying the target, and the dialog keeps the
        // marker-stripped text.
        return true
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val bitmap = resource as Bitmap
        // For "Send <drawable> now" the index is 5; with no marker it is -1 and nothing is
        // scheduled.
        val index = content.indexOf("<drawable>")
        if (index >= 0) {
            dialog.hostActivity.runOnUiThread(AskContentSpanRunnable(dialog, content, bitmap, index))
        }
        return true
    }

}
