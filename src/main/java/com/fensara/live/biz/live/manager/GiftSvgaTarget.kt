/*
 * Plays a gift SVGA once its avatar bitmap has loaded. On success, the bitmap fills the "avatar"
 * key of a new dynamic entity that is set together with the video item. On failure, the bare video
 * entity is drawn without it. Both paths post to the view before touching the player and then
 * start the animation.
 */
package com.fensara.live.biz.live.manager

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity

internal class GiftSvgaTarget(
    private val svgaView: SVGAImageView,
    private val videoEntity: SVGAVideoEntity,
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        svgaView.post {
            val dynamicEntity = SVGADynamicEntity()
            dynamicEntity.setDynamicImage(resource, "avatar")
            svgaView.setVideoItem(videoEntity, dynamicEntity)
            svgaView.startAnimation()
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        svgaView.post {
            svgaView.setImageDrawable(SVGADrawable(videoEntity))
            svgaView.startAnimation()
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // 不管了
    }
}
