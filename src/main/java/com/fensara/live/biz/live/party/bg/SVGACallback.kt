/*
 * Applies a parsed SVGA animation to an image view only while the view's tag still equals
 * expectedTag, and on parse failure shows a placeholder drawable instead. The view is held through
 * a weak reference, so a pending parse does not keep it alive.
 */
package com.fensara.live.biz.live.party.bg

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.fensara.live.R

import java.lang.ref.WeakReference

/**
 * @param expectedTag 期望的 svga_tag
 */
class SVGACallback(svgaImageView: SVGAImageView, var expectedTag: String) : SVGAParser.ParseCompletion {
    var placeholderResId: Int = R.drawable.ic_party_room_bg_default
    var imageViewRef: WeakReference<SVGAImageView> = WeakReference(svgaImageView)

    override fun onComplete(videoItem: SVGAVideoEntity) {
        // 检测 TAG 是否一致，不一致代表 View 已被复用
        if (imageViewRef.get()?.tag as? String != expectedTag) return
        imageViewRef.get()?.setVideoItem(videoItem)
        imageViewRef.get()?.startAnimation()
    }

    override fun onError() {
        // 检测 TAG 是否一致
        if (imageViewRef.get()?.tag as? String != expectedTag) return
        // A negative placeholderResId clears the image rather than loading a resource.
        if (placeholderResId < 0) imageViewRef.get()?.setImageDrawable(null)
        else imageViewRef.get()?.setImageResource(placeholderResId)
    }
}
