/*
 * Pre-downloads gift SVGA animations when a call-gift list arrives. For each gift's animation
 * entries, it builds the SVGACache key and, if that key is not cached yet, passes the entry to
 * ResourceDownloadManager with the file SVGACache builds for the key as the target. Unsuccessful
 * responses, null data and gifts without animations are skipped.
 */
package com.fensara.live.biz.live.call.gift

import com.opensource.svgaplayer.SVGACache
import com.fensara.live.biz.live.LiveCallGift
import com.fensara.live.biz.live.utils.ResourceDownloadManager
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

/**
 * 预下载礼物svga动画
 */
class StartCacheSvgaCallback : Callback<BaseResponse<List<LiveCallGift>>>() {
    override fun onSuccess(response: BaseResponse<List<LiveCallGift>>?) {
        if (isSuccess(response) && response != null) {
            val data = response.data
            if (data != null) {
                for (gifts in data) {
                    val animations = gifts.animations
                    if (animations != null) {
                        for (animation in animations) {
                            // The same key is used both for the cache check and for the target
                            // file, so the check and the download location agree.
                            val name = SVGACache.buildCacheKey(animation)
                            if (!SVGACache.isCached(name)) {
                                val file = SVGACache.buildSvgaFile(name)
                                gifts.itemCode
                                file.absolutePath
                                // Only entries that are not already cached are downloaded, each as
                                // the source written to its cache file.
                                ResourceDownloadManager.download(
                                    animation,
                                    null,
                                    file,
                                    null
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
