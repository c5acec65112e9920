/*
 * Handles SVGA parse results for one SVGAImageView held through a WeakReference, so callbacks do
 * nothing once the view is collected. On success it sets the parsed video item and starts the
 * animation. On failure it loads url with Glide into the same view instead. It skips that fallback
 * when the activity found from the view's context is destroyed or url is null or empty.
 */
package com.fensara.live.utils

import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.WeakReference

/**
 * SVGAParser回调
 */
class SVGAImageViewUrlParserCallback(svgaImageView: SVGAImageView, var url: String?) :
	SVGAParser.ParseCompletion {
	
	private val viewRef = WeakReference(svgaImageView)
	
	/**
	 * 解析完成的回调
	 */
	@Override
	override fun onComplete(videoItem: SVGAVideoEntity) {
		viewRef?.get()?.setVideoItem(videoItem)
		viewRef?.get()?.startAnimation()
	}
	
	/**
	 * 解析失败的回调
	 *
	 */
	@Override
	override fun onError() {
		try {
			viewRef?.get()?.context?.let {
				it.findActivity()?.run {
					// Because run and let are inline, this return exits onError itself, so no
					// Glide load starts.
					if (isDestroyed) return
				}
				if (!url.isNullOrEmpty()) {
					// get() is called again here, and if the view was collected in the meantime,
					// !! throws and the catch prints the exception.
					Glide.with(it).load(url).into(viewRef.get()!!)
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
}
