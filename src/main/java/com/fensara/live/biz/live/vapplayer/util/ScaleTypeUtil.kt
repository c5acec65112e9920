// The VAP animation player's ScaleTypeUtil: the view and video sizes and the strategy that lays
// the texture view out for the chosen ScaleType.
package com.fensara.live.biz.live.vapplayer.util

import android.view.Gravity
import android.widget.FrameLayout

class ScaleTypeUtil {
    var layoutWidth = 0
    var layoutHeight = 0
    var videoWidth = 0
    var videoHeight = 0
    var currentScaleType = ScaleType.FIT_XY

    val scaleStrategy: IScaleTypeStrategy
        get() = IScaleTypeStrategy { lw, lh, vw, vh, lp ->
            when (currentScaleType) {
                ScaleType.FIT_XY -> lp.also {
                    it.width = FrameLayout.LayoutParams.MATCH_PARENT
                    it.height = FrameLayout.LayoutParams.MATCH_PARENT
                }
                // FIT_CENTER keeps the whole frame inside the view, CENTER_CROP fills the view.
                else -> {
                    val scale = if (currentScaleType == ScaleType.FIT_CENTER) {
                        minOf(lw.toFloat() / vw, lh.toFloat() / vh)
                    } else {
                        maxOf(lw.toFloat() / vw, lh.toFloat() / vh)
                    }
                    lp.also {
                        it.width = (vw * scale).toInt()
                        it.height = (vh * scale).toInt()
                        it.gravity = Gravity.CENTER
                    }
                }
            }
        }
}

fun interface IScaleTypeStrategy {
    fun computeLayoutParams(
        layoutWidth: Int,
        layoutHeight: Int,
        videoWidth: Int,
        videoHeight: Int,
        layoutParams: FrameLayout.LayoutParams,
    ): FrameLayout.LayoutParams
}
