/*
 * Shows a free-gift button driven by the FreeGiftInfo assigned to info. Each assignment reloads
 * the icon, restarts or hides the circular countdown, and calls refreshState to update the owned
 * count, the cover and the shake animation. When the countdown finishes it claims the gift, and
 * the claimed info it gets back starts the next countdown while neither limit holds. FreeGiftCallback uses giftIcon,
 * channelId and disposables to grey the icon or to request the gift again.
 */
package com.fensara.live.biz.live.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.BaseInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.visibleOrGone
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.FreeGiftInfo
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.utils.DisplayUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class FreeGiftButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * The initial default does not pass through the setter, so no countdown runs until the first
     * assignment.
     */
    var info = defaultInfo
        set(value) {
            field = value
            if (isAttachedToWindow) {
                GlideApp.with(giftIcon)
                    .load(value.freeGiftInfo.icon)
                    .into(giftIcon)
            }
            // Clears the greyscale filter that FreeGiftCallback sets, so any newly assigned info
            // shows the icon in color again.
            giftIcon.colorFilter = null
            if (value.isCountLimit() || value.isTakeLimit()) {
                countdownProgress.visibleOrGone(false)
            } else {
                countdownProgress.visibleOrGone(true)
                // stayDuration is scaled by 1000 before use, so a stayDuration of 30 gives 30000.
                countdownProgress.setDuration(value.stayDuration * 1000)
                countdownProgress.start()
            }
            refreshState()
        }
    var tmpIvGiftHeight = 0
    var channelId: String? = null
    /**
     * Holds the bubble subscription and FreeGiftCallback's retry subscriptions, and
     * onDetachedFromWindow calls clear on it.
     */
    internal val disposables = CompositeDisposable()

    init {
        clipChildren = false
        clipToPadding = false
        // Must stay above the findViewById property initializers below, because Kotlin runs
        // initializers and init blocks in declaration order.
        View.inflate(context, R.layout.metulive_view_free_gift_button, this)
    }

    internal val giftIcon: ImageView = findViewById(R.id.iv_gift)
    private val countdownProgress = findViewById<CircleProgressView>(R.id.circle_progress).apply {
        setCap(Paint.Cap.ROUND)
        startAngle = 270
        setProgressType(0)
        onProgressChangedListener = object : CircleProgressView.OnProgressChangedListener {
            override fun onProgress(progress: Float) {}

            override fun onFinished() {
                // Watching the countdown out claims the gift; the reply's info restarts the
                // countdown unless a limit now holds.
                LiveApiService.takeFreeGift(channelId.orEmpty(), FreeGiftCallback(this@FreeGiftButton))
            }
        }
    }
    private val bubbleText: TextView = findViewById(R.id.tv_bubble)
    private val bubbleIcon: ImageView = findViewById(R.id.iv_bubble_icon)
    private val countText: TextView = findViewById(R.id.tv_count)
    private val coverView: ImageView = findViewById(R.id.iv_cover)
    private val shineAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
        duration = 3000
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        // Shakes back and forth during the first two thirds of each cycle, then rests.
        interpolator = object : BaseInterpolator() {
            // Each of the five swings takes 2/15 of a cycle, which is 400 ms of 3000. The value
            // climbs from 0 to 5 (150 × 1/30 = 5), falls through 0 to -5, then climbs back to 0.
            // Past two thirds it returns 0, so 1000 ms of rest follow.
            override fun getInterpolation(t: Float): Float {
                val duration = 2f / 3f
                val trigAngleDegree = 5f
                val angleDegree = 1f / 4f
                var x = t

                if (x > duration) return 0f
                val angleDuration = duration / trigAngleDegree
                x %= angleDuration
                return when {
                    x > 0f && x < angleDuration * angleDegree * 1 -> 6f * x * trigAngleDegree
                    x < angleDuration * angleDegree * 2 -> -6f * x * trigAngleDegree + 2
                    x < angleDuration * angleDegree * 3 -> -6f * x * trigAngleDegree + 2
                    else -> 6f * (x - angleDuration) * trigAngleDegree
                } * 5f
            }
        }
    }
    private var bubbleDisposable: Disposable? = null

    fun showBubble(text: CharSequence) {
        bubbleDisposable?.let(disposables::remove)
        bubbleText.text = text
        bubbleText.visibleOrGone(true)
        bubbleIcon.visibleOrGone(true)
        // The main-thread scheduler is passed because the subscriber changes view visibility.
        bubbleDisposable = Observable.timer(2L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                bubbleDisposable?.let(disposables::remove)
                bubbleText.visibleOrGone(false)
                bubbleIcon.visibleOrGone(false)
            }
            .also { disposables.add(it) }
    }

    private fun setDisableUse(isShow: Boolean) {
        coverView.visibleOrGone(isShow)
    }

    fun refreshState() {
        countText.visibleOrGone(info.ownedCount > 0)
        countText.text = info.ownedCount.toString()
        // The cover appears only when taking is limited and none are owned.
        setDisableUse(info.isTakeLimit() && info.ownedCount == 0)
        if (info.isCountLimit()) shineAnimator.start() else shineAnimator.end()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        GlideApp.with(giftIcon)
            .load(info.freeGiftInfo.icon)
            .into(giftIcon)
        tmpIvGiftHeight = giftIcon.height
        // Applies the value as a rotation in degrees. One listener is added per attach, and
        // onDetachedFromWindow removes them all, so listeners do not pile up across reattachments.
        shineAnimator.addUpdateListener {
            giftIcon.rotation = it.animatedValue as Float
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
        shineAnimator.end()
        shineAnimator.removeAllUpdateListeners()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The stroke width is a twentieth of the ring's width, so 120 px gives 6 px.
        countdownProgress.setProgressWidth(countdownProgress.measuredWidth / 20)
        // Keeps the bubble's bottom edge and extends the bubble upward to the full height measured
        // in onMeasure.
        bubbleText.top = bubbleText.bottom - bubbleText.measuredHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Re-measures the bubble with its layout width exactly and no height limit, so it can grow
        // as tall as its text; this expects a pixel width in its layout params.
        val exactlyWidthMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(bubbleText.layoutParams.width, View.MeasureSpec.EXACTLY)
        val unspecifiedHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            DisplayUtils.getRealScreenHeight(context),
            View.MeasureSpec.UNSPECIFIED
        )
        bubbleText.measure(exactlyWidthMeasureSpec, unspecifiedHeightMeasureSpec)
    }

    companion object {
        val defaultInfo = FreeGiftInfo(GiftItemBean(), 0, 0, 0, 0)
    }
}
