/*
 * Glide target that turns a loaded drawable into a PNG base64 data URI and hands it to the
 * callback as an ImageResponse. Load failures and non-bitmap drawables become an ImageFailed.
 */
package com.fensara.live.biz.image

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.ByteArrayOutputStream

class GetImageTarget (
    private val callback: ImageRequestCallback,
    private val request: ImageRequest
) : CustomTarget<Drawable>() {

    /**
     * The target keeps no reference to the drawable, so there is nothing to release here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {

        // Only BitmapDrawable results reach the callback as a response. Other drawables are
        // reported as a failure.
        if (resource is BitmapDrawable) {
            val byteArrayOutputStream = ByteArrayOutputStream()
            // PNG is lossless, so Bitmap.compress ignores the quality value 70.
            resource.bitmap.compress(Bitmap.CompressFormat.PNG, 70, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            byteArrayOutputStream.close()

            val prefix = "data:image/png;base64, "
            // NO_WRAP keeps the base64 text on one line, with no line breaks.
            val img = prefix + Base64.encodeToString(byteArray, Base64.NO_WRAP)

            callback.onResponse(ImageResponse(request.url, img))
        } else {
            callback.onFailure(ImageFailed(url = request.url))
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // The failure carries only the URL, with the default empty errorMsg and requestFailed set
        // to true.
        callback.onFailure(ImageFailed(url = request.url))
    }
}
