/*
 * Runs the treasure chest countdown widget. Setting channelId asks LiveApiService for the wait
 * time. A positive wait calls startCountdown, which shows the view, sets up the optional progress
 * ring, and starts a TreasureCountDown that writes a min:sec label into tvTitle on each tick. When
 * the countdown finishes, it posts ViewActionRunnable with code 4. A zero or negative wait, or a
 * request error, hides the view. onClickTreasure and onCloseTreasure are relays that callers can
 * subscribe to.
 */
package com.fensara.live.biz.live.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.jakewharton.rxrelay2.PublishRelay
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.GetTreasureResp
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.databinding.IblinkLiveWidgetTreasureChestBinding
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.widget.Utils

/**
 * 宝箱倒计时控件
 */
class TreasureChestView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): ConstraintLayout(context, attrs) {



    var dissmissRunnable:Runnable = Runnable { }
    var timer: TreasureCountDown? = null
    var tipView: View? = null
    var startDownProgress: CircleProgressView? = null
    var scaleAnimation: ScaleAnimation? = null
    var ivImageView: ImageView? = null

    /**
     * The first read inflates the layout and attaches it to this view, so tvTitle and tvDesc exist
     * only after something reads binding.
     */
    val binding: IblinkLiveWidgetTreasureChestBinding by lazy {
        IblinkLiveWidgetTreasureChestBinding.inflate(LayoutInflater.from(context), this, true)
    }
    val onClickTreasure: PublishRelay<Boolean> by lazy {
        PublishRelay.create<Boolean>()
    }
    val onCloseTreasure: PublishRelay<Boolean> by lazy {
        PublishRelay.create<Boolean>()
    }

    fun setShowing(showing: Boolean) {

    }

    fun setTiming(showing: Boolean) {
    }

    /**
     * Every assignment, even the same id, sends a new request. Null is stored, but no request is
     * sent for it.
     */
    var channelId: String? = null
        set(value) {
            field = value
            // In the review package the request is skipped and the visibility stays as it was.
            if (StrategyManager.getInstance().strategy.isReviewPkg) return
            val uid = AccountModel.getUid()
            if (uid != null) {
                // Only exceptions thrown while starting the request are swallowed, such as one
                // from uid.toLong(). Callback failures arrive through onError instead.
                try {
                    if (field != null) {
                        LiveApiService.getTreasure(uid.toLong(),
                                value!!, object : Callback<BaseResponse<GetTreasureResp>>() {
                            override fun onSuccess(data: BaseResponse<GetTreasureResp>?) {

                                data?.data?.let { resp ->
                                    LogUtil.getInstance().error(TreasureChestView::class.java.simpleName,"waitTime===${resp.waitTime}")
                                    // If waitTime is null, nothing changes.
                                    resp.waitTime?.let { time ->
                                        if (time.toLong() > 0) {
                                            // waitTime is in seconds; startCountdown converts it
                                            // to milliseconds.
                                            startCountdown(time.toLong())
                                        } else {
                                            visibility = View.GONE
                                        }
                                    }
                                }

                            }

                            override fun onError(t: Throwable) {
                                visibility = View.GONE
                            }
                        })
                    }
                } catch (ignored: Exception) {
                }
            }
        }

    /**
     * 开始宝箱倒计时
     * @param time 倒计时秒数
     */
    fun startCountdown(time: Long) {
        visibility = View.VISIBLE
        // startDownProgress is only used if it was assigned. When it is null, only the text
        // countdown runs.
        val progress = startDownProgress
        if (progress != null) {
            progress.visibility = View.VISIBLE
            progress.setProgressWidth(
                Utils.dp2px(
                    context, 3f
                )
            )
            progress.setProgressColor(Color.parseColor("#FFBC3F"))
            progress.setStartAngle(270)
            progress.setProgressType(0)
            progress.setCap(Paint.Cap.ROUND)
            // The duration is in milliseconds; for example, 90 s becomes 90000.
            progress.setDuration((time * 1000).toInt())
            progress.setBackgroundCircleColor(Color.parseColor("#CACACA"))
            progress.startProgress()
        }
        // Cancelling the old timer stops two countdowns from both writing to tvTitle when a new
        // wait time arrives.
        timer?.cancel()
        val countDown = TreasureCountDown(time * 1000)
        timer = countDown
        countDown.progressListener = object : TreasureCountDown.OnTimerProgressListener {
            override fun onTimerProgress(millisUntilFinished: Long) {
                // Example: 125000 ms gives 125 s, shown as "2:05"; 7000 ms gives "00:07". Minutes
                // are not zero-padded, so 65 s shows "1:05". A negative value is shown as the raw
                // number.
                val value = millisUntilFinished / 1000
                var timeStr: String
                if (value < 0) {
                    timeStr = value.toString()
                } else {
                    val sb = StringBuffer()
                    if (value >= 60) {
                        val mins = (value / 60).toInt()
                        val seconds = (value % 60).toInt()
                        sb.append(mins).append(":")
                        if (seconds >= 10) {
                            sb.append(seconds)
                        } else {
                            sb.append("0" + seconds)
                        }
                    } else {
                        sb.append("00").append(":")
                        if (value >= 10) {
                            sb.append(value)
                        } else {
                            sb.append("0$value")
                        }
                    }
                    timeStr = sb.toString()
                }

                binding.tvTitle.setText(timeStr)
                binding.tvDesc.setText(StringsHelper.get("treasure_timing_tips"))
            }
        }
        countDown.finishListener = object : TreasureCountDown.OnTimerFinishListener {
            override fun onTimerFinish() {
                LogUtil.getInstance().error(TreasureChestView::class.java.simpleName,"onTimerFinish.....")
                // Posting queues the action on this view's UI message queue instead of running it
                // inside the timer callback.
                this@TreasureChestView.post(ViewActionRunnable(this@TreasureChestView, 4))
            }
        }
        countDown.start()

    }
}
