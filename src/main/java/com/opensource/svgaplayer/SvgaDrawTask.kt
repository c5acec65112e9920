/*
 * Runnable that shows a video entity in an image view, with mode choosing the path: 0 passes both
 * to SVGAImageView.ATEcbd, and any other value builds and installs the drawable here.
 */
package com.opensource.svgaplayer

class SvgaDrawTask(
    val videoItem: SVGAVideoEntity,
    val svgaImageView: SVGAImageView,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                SVGAImageView.ATEcbd(videoItem, svgaImageView)
            }

            else -> {
                val volume = 0.3f
                SVGASoundManager.ATEcbd.FQtfp(
                    volume,
                    null
                )
                // A new drawable wraps the entity on each run and is set on the view before IcObJ
                // is called.
                val drawable = SVGADrawable(videoItem)
                svgaImageView.setImageDrawable(drawable)
                svgaImageView.IcObJ()
            }
        }
    }
}
