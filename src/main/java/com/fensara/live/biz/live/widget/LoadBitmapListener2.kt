/*
 * A Glide bitmap request listener whose failure callback returns true. That tells Glide the
 * failure is handled, so the request's target is not notified of it. The exception and the model
 * passed in are ignored.
 */
package com.fensara.live.biz.live.widget

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class LoadBitmapListener2 : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        return true
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        throw NullPointerException()
    }
}
