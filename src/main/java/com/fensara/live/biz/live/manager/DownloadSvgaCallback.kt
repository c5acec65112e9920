/*
 * Queues gift animations for download when a gift list arrives. It checks each item's animation
 * URL against the SVGA file cache, adds only uncached URLs to the manager's downloadQueue, and
 * then calls goDownLoad. That call starts the one-at-a-time download chain.
 */
package com.fensara.live.biz.live.manager

import android.text.TextUtils
import com.opensource.svgaplayer.SVGACache
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil
import java.net.URL

class DownloadSvgaCallback constructor(val manager: SvgaParserManager) : Callback<Any?>() {
    override fun onSuccess(t: Any?) {
        // The nullable cast lets a null argument through; any non-null value must be a
        // BaseResponse.
        val response = t as BaseResponse<*>?
        if (response != null) {
            val data = response.data as ArrayList<GiftItemBean>?

            if (data != null) {

                LogUtil.getInstance()
                    .info("SvgaParserManager", "it.size" + data.size)

                data.forEach { item ->
                    if (null != item.animation && !TextUtils.isEmpty(item.animation)) {
                        val svgaFileCache = SVGACache

                        // URL() throws MalformedURLException for an unparsable animation string,
                        // and nothing here catches it.
                        val cacheKey = svgaFileCache.buildCacheKey(URL(item.animation!!))
                        LogUtil.getInstance().info(
                            "SvgaParserManager",
                            "item.animation=," + item.animation + ", " + item.id + "is cacheKey =" + cacheKey
                        )

                        val isCached = svgaFileCache.isCached(cacheKey)

                        LogUtil.getInstance().info(
                            "SvgaParserManager",
                            "item.animation=," + item.animation + ", " + item.id + "is download =" + isCached
                        )

                        // The check runs before anything downloads, so a URL that appears twice in
                        // the list is queued twice.
                        if (!isCached) {
                            manager.downloadQueue.add(item.animation!!);
                        }
                    } else if (null != item.animationVideo) {
                        LogUtil.getInstance().info(
                            "SvgaParserManager",
                            "item.animationVideo item.animationVideo= " + item.animationVideo?.url + "+item.animationVideo.md5=" + item.animationVideo?.md5
                        )
                    }
                }
                LogUtil.getInstance()
                    .info(
                        "SvgaParserManager",
                        "no download list svgaDownloadUrl.size = " + manager.downloadQueue.size
                    )
                // If a download is already running, this returns at once, and SvgaDownloadCallback
                // drains the rest of the queue later.
                manager.goDownLoad()
            }

        }
    }

    /**
     * On failure nothing is queued and goDownLoad is not called.
     */
    override fun onError(t: Throwable) {
    }
}
