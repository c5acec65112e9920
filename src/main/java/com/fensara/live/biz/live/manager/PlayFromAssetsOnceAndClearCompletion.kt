package com.fensara.live.biz.live.manager

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.fensara.live.utils.LogUtil

/**
 * onError only writes a log line. Its message ends with the literal text "null" because null is
 * concatenated.
 */
class PlayFromAssetsOnceAndClearCompletion : SVGAParser.ParseCompletion {
    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
        LogUtil.getInstance().info("SvgaSinglePlayManager", "解析的svga" + null)
        throw NullPointerException()
    }

    override fun onError() {
        LogUtil.getInstance().info("SvgaSinglePlayManager", "解析的svga失败" + null)
    }
}
