/*
 * Shows a remote label icon at a fixed height, with its width taken from the image's aspect ratio.
 * loadUrl clears the current image and starts an asynchronous Glide request whose listener stores
 * and shows the result on the UI thread. It also reports whether the URL differs from the last
 * one. onMeasure then sizes the view from the stored drawable.
 */
package com.fensara.live.biz.live.widget.icon

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.isGlobalLifecycleActive

@SuppressLint
open class LabelIconView(context: Context, private val iconSort: Int) :
    AppCompatImageView(context), IconView {
    override fun getSort(): Int = iconSort

    /**
     * Kept separately so onMeasure can read the loaded drawable's intrinsic size. loadUrl does not
     * clear it, so the previous width stays until a new image arrives.
     */
    var iconDrawable: Drawable? = null
    var sourceUrl: String? = null
    private var pendingTarget: FutureTarget<Drawable>? = null
    /**
     * Fixed content height. The 2dp vertical padding on each side is added on top of it in
     * onMeasure.
     */
    val iconHeight = dpToPx(14).toInt()
    
    init {
        setPadding(0, dpToPx(2).toInt(), 0, dpToPx(2).toInt())
    }
    
    fun loadUrl(url: String): Boolean {
        setImageDrawable(null)
        if (context.isGlobalLifecycleActive()) {
            pendingTarget?.let { Glide.with(context).clear(it) }
        }
        pendingTarget = null
        if (context.isGlobalLifecycleActive() && url.isNotEmpty()) {
            pendingTarget = Glide.with(context).load(url).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
    
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Show the loaded icon and measure again for its aspect ratio
                    post {
                        if (target === pendingTarget) {
                            iconDrawable = resource
                            setImageDrawable(resource)
                            requestLayout()
                        }
                    }
                    return false
                }
            }).submit()
        }
        // Compared before storing, so it returns true for a first or different URL and false for a
        // repeat, though the image is requested again either way.
        val ret = sourceUrl == url
        sourceUrl = url
        return !ret
    }
    
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: with iconHeight at 42px and a 60x30 drawable, width is 42 / 30 * 60 = 84px.
        // With no drawable the width is 0. Both specs are forced to EXACTLY, ignoring the
        // parent's.
        val width = iconDrawable?.let {
            (iconHeight.toFloat() / it.intrinsicHeight * it.intrinsicWidth).toInt()
        } ?: 0
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                width,
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                paddingTop + iconHeight + paddingBottom,
                MeasureSpec.EXACTLY
            )
        )
    }
}
