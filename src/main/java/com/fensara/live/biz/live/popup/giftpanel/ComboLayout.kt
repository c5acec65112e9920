/*
 * Turns holding down the layout into repeated clicks. A press starts a Timer whose ticks post
 * performClick to the main thread and count combos; every ten ticks restart the timer a level
 * faster. Release or cancel stops it, and a release before any tick gives one click. showCombo
 * shows the view and runs a three-second progress ring alongside a delayed DispatchRunnable.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensara.live.utils.LogUtil
import com.fensara.live.biz.live.widget.CircleProgressView
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max

class ComboLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    var startDownProgress: CircleProgressView? = null
    private var countdownTimer: Timer? = null

    var comboCount = 0
    var comboDelayListener: ComboDelayEndListener? = null
    var clickConsumed: Boolean = false
    private val handler = Handler(Looper.getMainLooper())

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            // Down is consumed so the rest of the gesture comes here; move and other actions go to
            // the normal dispatch.
            MotionEvent.ACTION_DOWN -> {
                comboCount = INITIAL_STATE
                clickConsumed = false
                startTimer(INITIAL_STATE)
                return true
            }
            MotionEvent.ACTION_UP -> {
                // A release before the first tick still counts as one click; after any tick, the
                // repeated clicks already stand in for it.
                if (!clickConsumed) {
                    performClick()
                }
                comboCount = INITIAL_STATE
                countdownTimer?.cancel()
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                comboCount = INITIAL_STATE
                countdownTimer?.cancel()
                return true
            }
            else -> return super.dispatchTouchEvent(ev)
        }
    }

    fun hide() {
        visibility = View.GONE
    }

    fun startTimer(innerCount: Int) {
        countdownTimer?.cancel()
        countdownTimer = Timer()

        // each step shortens the interval to 80%, never below 3.3 ms
        var taskLastTime = 250.0f
        var i = 0
        // The step is applied innerCount + 1 times: level 0 gives 200 ms, level 1 gives 160 ms and
        // level 2 gives 128 ms, truncated to whole milliseconds when scheduled.
        while (i <= innerCount) {
            taskLastTime = max(taskLastTime * 8, 33.0f) / 10
            if (i == innerCount) {
                break
            }
            i++
        }

        countdownTimer!!.schedule(object : TimerTask() {
            override fun run() {
                // Timer ticks arrive off the main thread, hence the post.
                handler.post {
                    // Each tick counts as one more combo click; every tenth click speeds the timer
                    // up a level.
                    clickConsumed = true
                    performClick()
                    val count = ++comboCount
                    // comboCount is not reset on upgrade, so level 1 starts at tick 10 and level 2
                    // at tick 20.
                    if (count / 10 > innerCount) {
                        LogUtil.getInstance().error("combo", "upgrade")
                        startTimer(count / 10)
                    }
                }
            }
        }, taskLastTime.toLong(), taskLastTime.toLong())
    }

    fun showCombo() {
        visibility = View.VISIBLE
        // Clears any earlier queued runnable so repeated calls restart the three-second wait.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(
            com.fensara.live.biz.live.manager.DispatchRunnable(
                this,
                4
            ), 3000L
        )

        startDownProgress?.apply {
            visibility = View.VISIBLE
            startAngle = 270
            progressType = 0
            cap = Paint.Cap.ROUND
            duration = 3000
            start()
        }
    }

    interface ComboDelayEndListener {
        fun onDelayEnd()
    }

    companion object {
        private const val INITIAL_STATE: Int = 0
    }
}
