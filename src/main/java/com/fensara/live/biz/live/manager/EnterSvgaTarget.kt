/*
 * Hands the avatar bitmap loaded for an enter animation to SvgPlayQueueManager.startEnterSvga,
 * together with the decoded items and the prepared enter entity. A loaded bitmap is wrapped in a
 * new dynamic entity under the "avatar" key. A failed load passes null instead, so the animation
 * still starts without an avatar.
 */
package com.fensara.live.biz.live.manager

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.biz.live.widget.EnterItemView
import com.fensara.live.biz.live.widget.HostlessEnterView
import com.fensara.live.utils.LogUtil

internal class EnterSvgaTarget(
    private val svgaView: SVGAImageView?,
    private val manager: SvgPlayQueueManager,
    private val videoItems: List<Any?>,
    private val enterItemView: EnterItemView?,
    private val hostlessEnterView: HostlessEnterView?,
    private val enterEntity: SVGADynamicEntity
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        val entity = resource
        // The start is posted to the SVGA view's thread, so the players are driven from the UI
        // thread. When the view is null, nothing is posted and startEnterSvga is not called.
        svgaView?.post {
            val avatarEntity = SVGADynamicEntity()
            avatarEntity.setDynamicImage(entity, "avatar")
            manager.startEnterSvga(
                videoItems,
                svgaView,
                enterItemView,
                hostlessEnterView,
                avatarEntity,
                enterEntity
            )
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        LogUtil.getInstance().info("SvgPlayQueueManager", "onLoadCleared")
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        svgaView?.post {
            manager.startEnterSvga(
                videoItems, svgaView, enterItemView, hostlessEnterView,
                null, enterEntity
            )
        }
    }
}
