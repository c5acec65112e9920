/*
 * Applies each frame of a ValueAnimator to one of several targets, casting target to the type that
 * kind calls for. Two branches tint a chat message background with the animated hue, and one
 * slides a floating view sideways by a fraction of the screen width.
 */
package com.google.android.exoplayer2.ui

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.view.WindowManager
import com.blankj.utilcode.util.Utils
import com.live.chat_pad.CommonChatPadMessageItemHolder
import com.live.chat_pad.widget.JoinFloatView

/**
 * target must be the type that kind's branch casts to, or the cast throws ClassCastException.
 */
class AnimatorUpdateDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : AnimatorUpdateListener {
    // kind selects which target's animation step runs
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            1 -> {
                val holder = target as CommonChatPadMessageItemHolder
                val hsv = FloatArray(3)
                // The animated value is the hue in degrees, with saturation and brightness fixed;
                // alpha 153 of 255 keeps the tint about 60 percent opaque.
                hsv[0] = animator.animatedValue as Float
                hsv[1] = 0.7412f
                hsv[2] = 1.0f
                val color = Color.HSVToColor(153, hsv)
                holder.binding.chatBackground.background.setTint(color)
            }
            2 -> {
                val view = target as JoinFloatView
                // Screen width, or -1 when no window manager is available
                val windowManager = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                val screenWidth: Int
                if (windowManager == null) {
                    screenWidth = -1
                } else {
                    val point = Point()
                    windowManager.defaultDisplay.getRealSize(point)
                    screenWidth = point.x
                }
                val width = screenWidth.toFloat()
                // The animated value is a fraction of the screen width, so 0.5 on a 1080 px screen
                // gives 540 px; at width -1 the view moves by minus the fraction.
                view.translationX = (animator.animatedValue as Float) * width
                view.invalidate()
            }
            else -> {
                // Any other kind gets the same tint as branch 1, on a different holder class.
                val holder = target as com.fensara.live.biz.live.chatpad.CommonChatPadMessageItemHolder
                val hsv = FloatArray(3)
                hsv[0] = animator.animatedValue as Float
                hsv[1] = 0.7412f
                hsv[2] = 1.0f
                val color = Color.HSVToColor(153, hsv)
                holder.binding.chatBg.background.setTint(color)
            }
        }
    }
}
