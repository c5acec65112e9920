package com.fensara.live.biz.live.manager

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.fensara.live.utils.LogUtil

/**
 * onComplete plays the parsed animation once in the given view.
 * onError only writes a log line. Its message ends with the literal text "null" because null is
 * concatenated.
 */
class PlayFromAssetsOnceAndClearCompletion(private val svgaImageView: SVGAImageView) : SVGAParser.ParseCompletion {
    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
        LogUtil.getInstance().info("SvgaSinglePlayManager", "解析的svga" + null)
        svgaImageView.loops = 1
        svgaImageView.setVideoItem(svgaVideoEntity)
        svgaImageView.startAnimation()
    }

    override fun onError() {
        LogUtil.getInstance().info("SvgaSinglePlayManager", "解析的svga失败" + null)
    }
}
