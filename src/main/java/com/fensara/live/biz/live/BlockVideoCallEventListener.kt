/*
 * Switches the room to the call-gift SVGA view for a gift-call notice. When every non-empty
 * animation URL is already cached, they replace the activity's SVGA queue and onSvgaFinished takes
 * over; otherwise the call avatars are shown.
 */
package com.fensara.live.biz.live

import com.opensource.svgaplayer.SVGACache
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.call.gift.GiftCallManager

internal class BlockVideoCallEventListener(private val activity: LiveRoomActivity) : (LiveGiftCallNotice) -> Unit {
    override fun invoke(notice: LiveGiftCallNotice) {
        activity.binding.svgaLiveCallGift.setVisibleOrGone(true)
        activity.binding.svgGift.setVisibleOrGone(false)
        val url = notice.animations?.toList()?.filter { it.isNotEmpty() }
        // A null list yields true, and one uncached URL is enough to take the avatar fallback.
        val isNotCache = url?.any { !SVGACache.isCached(SVGACache.buildCacheKey(it)) } ?: true

        if (url.isNullOrEmpty() || isNotCache) {
            GiftCallManager.log("show match svga. url empty = ${url.isNullOrEmpty()}, isNotCache = $isNotCache")
            activity.showCallAvatars()
            return
        }

        activity.svgaQueue.clear()
        activity.svgaQueue.addAll(url)
        activity.inGiftCall = notice.showMatchAnimation ?: false
        activity.binding.svgaLiveCallGift.stopAnimation(true)
        LiveRoomActivity.onSvgaFinished(activity)
    }
}
