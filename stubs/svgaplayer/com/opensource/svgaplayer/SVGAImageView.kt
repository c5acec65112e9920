// Stand-in for SVGAPlayer-Android's SVGAImageView: an ImageView that plays an SVGAVideoEntity by the clock. It
// steps through the movie's frames at its fps on the main thread and reports onStep / onRepeat / onFinished /
// onPause to its callback, counting loops (0 or less = forever). Frames are not drawn.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView
import com.opensource.svgaplayer.utils.SVGARange

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    enum class FillMode { Backward, Forward, Clear }

    var loops = 0
    var clearsAfterStop = true
    var clearsAfterDetached = true
    var fillMode = FillMode.Forward
    var callback: SVGACallback? = null

    var isAnimating = false
        private set

    private val ticker = Handler(Looper.getMainLooper())
    private var startFrame = 0
    private var endFrame = 0
    private var reverse = false
    private var playedLoops = 0

    private val step = object : Runnable {
        override fun run() {
            val drawable = drawable as? SVGADrawable ?: return
            val next = drawable.currentFrame + if (reverse) -1 else 1
            if (next in startFrame..endFrame) {
                drawable.currentFrame = next
                callback?.onStep(next, (next + 1).toDouble() / drawable.videoItem.frames)
                ticker.postDelayed(this, frameMillis(drawable))
                return
            }
            playedLoops++
            if (loops > 0 && playedLoops >= loops) {
                stopAnimation()
                callback?.onFinished()
            } else {
                callback?.onRepeat()
                drawable.currentFrame = if (reverse) endFrame else startFrame
                ticker.postDelayed(this, frameMillis(drawable))
            }
        }
    }

    private fun frameMillis(drawable: SVGADrawable): Long =
        if (drawable.videoItem.FPS > 0) 1000L / drawable.videoItem.FPS else 0L

    fun setVideoItem(videoItem: SVGAVideoEntity?) = setVideoItem(videoItem, SVGADynamicEntity())

    fun setVideoItem(videoItem: SVGAVideoEntity?, dynamicItem: SVGADynamicEntity?) {
        if (videoItem == null) {
            setImageDrawable(null)
            return
        }
        val drawable = SVGADrawable(videoItem, dynamicItem ?: SVGADynamicEntity())
        drawable.cleared = clearsAfterStop
        setImageDrawable(drawable)
    }

    fun startAnimation() = startAnimation(null, false)

    fun startAnimation(range: SVGARange?, reverse: Boolean) {
        stopAnimation(false)
        val drawable = drawable as? SVGADrawable ?: return
        drawable.cleared = false
        val lastFrame = drawable.videoItem.frames - 1
        startFrame = maxOf(0, range?.location ?: 0)
        endFrame = minOf(lastFrame, ((range?.location ?: 0).toLong() + (range?.length ?: Int.MAX_VALUE) - 1).toInt())
        if (endFrame < startFrame) endFrame = startFrame
        this.reverse = reverse
        playedLoops = 0
        isAnimating = true
        drawable.currentFrame = if (reverse) endFrame else startFrame
        ticker.postDelayed(step, frameMillis(drawable))
    }

    fun pauseAnimation() {
        stopAnimation(false)
        callback?.onPause()
    }

    fun stopAnimation() = stopAnimation(clearsAfterStop)

    fun stopAnimation(clear: Boolean) {
        ticker.removeCallbacks(step)
        isAnimating = false
        val drawable = drawable as? SVGADrawable ?: return
        drawable.cleared = clear
        if (clear) {
            setImageDrawable(null)
        } else if (fillMode == FillMode.Backward) {
            drawable.currentFrame = startFrame
        }
    }

    fun stepToFrame(frame: Int, andPlay: Boolean) {
        pauseAnimation()
        val drawable = drawable as? SVGADrawable ?: return
        drawable.currentFrame = frame
        if (andPlay) startAnimation(SVGARange(frame, drawable.videoItem.frames - frame), false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation(clearsAfterDetached)
    }
}
