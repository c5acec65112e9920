/*
 * Shows a floating banner for a joining user. Each entry becomes spannable text (tag icon,
 * optional level icon, formatted nickname) over a background chosen by customer type. The banner
 * slides in from the right, holds, and slides out to the left over 3.8 s. When the slide ends,
 * currentData is cleared, and hideRunnable, posted 500 ms later, pops the next entry from
 * pendingQueue only while currentData is null. Detaching stops the animation and drops both the
 * queue and the current entry.
 */
package com.live.chat_pad.widget

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.live.bean.LiveRoomOnFloatJoinMsgPkg
import com.mingu.live.R
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.getLevelFlagRes
import com.fensara.live.utils.ellipsize
import java.util.LinkedList

class JoinFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    internal val pendingQueue = LinkedList<LiveRoomOnFloatJoinMsgPkg>()

    /**
     * Set by setCurrentData and reset to null when the slide ends; hideRunnable pops nothing while
     * it is non-null.
     */
    private var currentData: LiveRoomOnFloatJoinMsgPkg? = null

    /**
     * Painted under the text by onDraw; its bounds follow the full view size through setTagBg and
     * onSizeChanged.
     */
    private var tagBackground: Drawable? = null

    /**
     * The animated value times width gives translationX: 1 is one width to the right, 0 is in
     * place and -1 is one width to the left.
     */
    private val animator: ValueAnimator = ValueAnimator.ofFloat(1f, -1f)

    // Takes the next queued entry when nothing is being shown.
    private val hideRunnable = Runnable {
        when {
            pendingQueue.size > 0 -> {
                if (currentData == null) {
                    LogUtil.getInstance().log(LIVE_FLOAT_USER_ENTER, "queue pop.")
                    setCurrentData(pendingQueue.pop())
                } else {
                    LogUtil.getInstance().log(LIVE_FLOAT_USER_ENTER, "no space to play.")
                }
            }
            else -> {
                LogUtil.getInstance().log(LIVE_FLOAT_USER_ENTER, "queue end.")
            }
        }
    }

    init {
        animator.interpolator = Interpolator()
        animator.duration = 3800
        // Slides the view by its width as the animated value goes from 1 to -1.
        animator.addUpdateListener {
            translationX = (it.animatedValue as Float) * width
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                currentData = null
                // Clearing first keeps at most one pending pop, which runs 500 ms after the banner
                // leaves.
                removeCallbacks(hideRunnable)
                postDelayed(hideRunnable, 500)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                // Cancels a pop posted by an earlier end, including the one fired by
                // animator.end() just before a restart in setCurrentData.
                removeCallbacks(hideRunnable)
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // end() fires onAnimationEnd, which posts hideRunnable, so the callback is removed only
        // after it.
        animator.end()
        removeCallbacks(hideRunnable)
        pendingQueue.clear()
        currentData = null
    }


    /**
     * Eases in over the first 400 ms, holds at the midpoint, then eases out over the last 400 ms.
     */
    class Interpolator : TimeInterpolator {
        private val easeInFraction = 400f / 3800
        private val easeOutStart = 3400f / 3800

        override fun getInterpolation(input: Float): Float {
            var v = 0.5f
            when {
                input <= easeInFraction -> {
                    // Quadratic ease up to 0.5: input 0 gives 0 and input 400/3800 gives 0.5, so
                    // the banner decelerates into place.
                    v = 0.5f * (-((input - easeInFraction * 2) * input) / easeInFraction / easeInFraction)
                }
                input <= easeOutStart -> {

                }
                else -> {
                    // Mirrors the ease-in: input 3400/3800 gives 0.5 and input 1 gives 1, speeding
                    // the banner out to the left.
                    v =
                        1f + 0.5f * ((input - easeOutStart * 2 + 1) * (input - 1)) / (1 - easeOutStart) / (1 - easeOutStart)
                }
            }
            return v
        }

    }

    @UiThread
    private fun setCurrentData(data: LiveRoomOnFloatJoinMsgPkg) {
        val span = SpannableStringBuilder()
        val user = findLinkUser(data)
        val iconRes: Int
        // Customer types 1 and 3 share the new-user assets and type 2 uses the tycoon ones. Any
        // other type, including a missing user, throws before the text changes.
        when (user?.customerType) {
            1, 3 -> {
                setTagBg(ContextCompat.getDrawable(context, R.drawable.ic_live_float_user_enter_new))
                iconRes = R.drawable.ic_live_user_tag_new
            }
            2 -> {
                setTagBg(ContextCompat.getDrawable(context, R.drawable.ic_live_float_user_enter_tycoon))
                iconRes = R.drawable.ic_live_user_tag_tycoon
            }
            else -> throw IllegalArgumentException("unknown type ${user?.customerType}")
        }
        val start = span.length
        // A one-character placeholder that DrawableSpan replaces with the icon, at 0.8 of line
        // height with 6 dp after it.
        span.append("c")
        span.setSpan(
            DrawableSpan(drawable = ContextCompat.getDrawable(context, iconRes), 0.8f, 0, 6),
            start,
            span.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Skipped when the level has no badge; the badge's resource id goes to getDrawable.
        user?.level.getLevelFlagRes()?.run {
            val start = span.length
            span.append("lv")
            span.setSpan(
                DrawableSpan(ContextCompat.getDrawable(context, toInt()), 0.8f, 0, 6),
                start,
                span.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        span.append(StringsHelper.getString("live_float_join_text").format(user?.nickname.orEmpty().ellipsize(10)))
        text = span
        currentData = data
        // Restarting from value 1 replays the slide-in for the new entry even if one is
        // mid-flight.
        if (animator.isStarted) {
            animator.end()
        }
        animator.start()
        invalidate()
    }

    // Starts the next queued entry when nothing is showing.
    fun submit4PlayAnimation() {
        if (currentData == null && pendingQueue.isNotEmpty()) {
            setCurrentData(pendingQueue.pop())
        }
    }

    private fun setTagBg(drawable: Drawable?) {
        tagBackground = drawable
        // Before the first layout, width and height are 0; onSizeChanged sets the real bounds
        // later.
        drawable?.setBounds(0, 0, width, height)
    }

    fun findLinkUser(data: LiveRoomOnFloatJoinMsgPkg): LiveRoomMsgLinkDataUser? {
        // Returns the first linked user whose id matches the sender, or null when the list is null
        // or has no match.
        return data.linkUserData?.firstOrNull { it.userId == data.fromUserId }
    }

    override fun onDraw(canvas: Canvas) {
        // Drawn before super so the text paints over the background.
        tagBackground?.draw(canvas)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        tagBackground?.run {
            setBounds(0, 0, w, h)
        }
    }

    internal class LinkUserDelegateImpl : LiveRoomSpannableParser.LinkUserDelegate {

        override fun loadUserImage(userId: String, listener: LiveRoomSpannableParser.OnImageLoadedListener) {
            throw NullPointerException()

        }

        override fun findUser(userId: String): LiveRoomMsgLinkDataUser? {
            throw NullPointerException()
        }
    }

    companion object {
        private const val LIVE_FLOAT_USER_ENTER = "live_float_user_enter"
    }

}
