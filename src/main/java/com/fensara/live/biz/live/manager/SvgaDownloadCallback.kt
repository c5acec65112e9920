/*
 * Keeps the manager's serial download chain going: success and failure both clear the busy flag
 * and request the next queued URL.
 */
package com.fensara.live.biz.live.manager

import com.opensource.svgaplayer.SVGAParser
import com.fensara.live.utils.LogUtil

class SvgaDownloadCallback constructor(
    val url: String,
    val manager: SvgaParserManager
) : SVGAParser.DownloadCallBack {

    override fun onComplete() {
        LogUtil.getInstance().info("SvgaParserManager", "download complete $url")
        // This must come before goDownLoad, which returns early while downloading is true.
        manager.downloading = false
        manager.goDownLoad()
    }

    override fun onError() {
        LogUtil.getInstance().info("SvgaParserManager", "download onError $url")
        manager.downloading = false
        manager.goDownLoad()
    }

}
