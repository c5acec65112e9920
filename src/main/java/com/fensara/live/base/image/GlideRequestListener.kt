/*
 * Glide request listener for drawable loads that does not alter either outcome: it neither
 * consumes failures nor intercepts ready resources.
 */
package com.fensara.live.base.image

import android.graphics.drawable.Drawable
import android.os.SystemClock
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class GlideRequestListener : RequestListener<Drawable> {
    /**
     * Captured with the monotonic clock when the listener is constructed, which ImageTools does
     * once per request it builds.
     */
    private val requestStartTime: Long = SystemClock.elapsedRealtime()

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // do nothing
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // False means Glide still delivers the drawable to the target itself.
        return false
    }
}
