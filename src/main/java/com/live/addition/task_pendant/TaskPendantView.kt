/*
 * Shows a collapsible live-stream task card that tracks charm credit, valid days and valid hours
 * against their targets, and reports the anchor's living time to a caller. Network results from
 * fetchTaskInfo go into taskLiveData, and its observer in init redraws the card or hides it. The
 * card is displayed only when taskVersion is 1 and the data has inFutureStartTask set. A Timer
 * polls on that version. Opening the card also asks for a refresh, and a 30 s gap check limits the
 * number of requests. The shown, expanded and detached flags are shared between the animators, the
 * poller and the observer.
 */
package com.live.addition.task_pendant

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.live.web.AnchorLiveApiService
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.databinding.ViewTaskPendantBinding
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.dp2px
import com.fensara.live.utils.formatNumber
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.orDefault
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class TaskPendantView(context: Context) : FrameLayout(context, null, 0) {

    lateinit var binding: ViewTaskPendantBinding

    /**
     * Time in epoch milliseconds of the last getTaskInfo request. fetchTaskInfo compares it
     * against refreshIntervalMs.
     */
    private var lastRequestTime = 0L
    /**
     * Receives LivingTime on success and null on failure. While set, it also allows fetchTaskInfo
     * to run when the card is hidden.
     */
    private var livingTimeCallback: ((LivingTime?) -> Unit)? = null
    private val taskLiveData = MutableLiveData<TaskPendantBean>()
    /**
     * Becomes true only when the open animation ends and false only when the close animation ends,
     * so toggle reads the previous state while an animation is running.
     */
    private var expanded = false

    /**
     * Changes at animation start rather than end, so a fetch fired by opening already sees the
     * card as shown.
     */
    private var shown = true

    // 刷新间隔
    private val refreshIntervalMs = 30000L

    // 先确定一下view的初始translationY位置
    private val slideDistance = dp2px(103)

    // 关闭的动画
    private val closeAnimator by lazy {
        // Slides the card up by slideDistance, from 0 to -slideDistance, which hides it above its
        // resting position.
        ObjectAnimator.ofFloat(binding.clBg, "translationY", 0f, -slideDistance).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    shown = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    expanded = false
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    // 展开的动画
    private val openAnimator by lazy {
        ObjectAnimator.ofFloat(binding.clBg, "translationY", -slideDistance, 0f).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    shown = true
                    // Opening always tries a refresh, but the interval check in fetchTaskInfo can
                    // skip it.
                    fetchTaskInfo()
                }

                override fun onAnimationEnd(animation: Animator) {
                    expanded = true
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    // 向上箭头
    private val upAnimator by lazy {
        ObjectAnimator.ofFloat(binding.ivUpOrDown, "rotation", 0f, 180f)
    }

    // 向下箭头
    private val downAnimator by lazy {
        ObjectAnimator.ofFloat(binding.ivUpOrDown, "rotation", 180f, 0f)
    }

    private val dialog: TaskPendantDialog by lazy {
        TaskPendantDialog(context)
    }

    /**
     * Sent to observers on failure in place of real data. Because its inFutureStartTask is not
     * true, the observer hides the card.
     */
    private val emptyBean = TaskPendantBean()

    /**
     * One LivingTime object is reused and changed in place for every successful callback, so
     * receivers that keep it will see later values.
     */
    private val livingTime = LivingTime(0L)

    private var detached = false

    /**
     * On taskVersion 1 the timer starts at once and repeats every 35 s. That is longer than the 30
     * s gap, so every tick passes the throttle. Other versions make a single getLivingTime request
     * and do not poll.
     */
    fun setRequestCallback(callback: ((LivingTime?) -> Unit)?) {
        livingTimeCallback = callback
        if (LiveUserExtraInfoModel.userExtraInfo?.taskVersion == 1) {
            timer.schedule(refreshTask, 0L, refreshIntervalMs + 5000)
        } else {
            AnchorLiveApiService.instance.getLivingTime(object : Callback<Any?>() {
                override fun onFailure(t: Throwable) {
                    livingTimeCallback?.invoke(null)
                }

                override fun onSuccess(result: Any?) {
                    val baseResponse = result as BaseResponse<LivingTime>?
                    if (isSuccess(baseResponse)) {
                        livingTimeCallback?.invoke(baseResponse!!.data)
                    } else {
                        livingTimeCallback?.invoke(null)
                    }
                }
            })
        }
    }

    private fun fetchTaskInfo() {
        // Requests only if the card is shown or a callback is waiting, and only if more than 30000
        // ms have passed. For example, calls at t=0 and t=20000 produce one request.
        if ((shown || livingTimeCallback != null) && (Date().time - lastRequestTime) > refreshIntervalMs) {
            lastRequestTime = Date().time
            Date().time
            AnchorLiveApiService.instance.getTaskInfo(object : Callback<Any?>() {
                override fun onFailure(t: Throwable) {
                    taskLiveData.postValue(emptyBean)
                    livingTimeCallback?.invoke(null)
                }

                override fun onSuccess(result: Any?) {
                    val baseResponse = result as BaseResponse<TaskPendantBean>?
                    if (isSuccess(baseResponse)) {
                        taskLiveData.postValue(baseResponse!!.data)
                        livingTimeCallback?.also {
                            it.invoke(livingTime.apply {
                                userId = baseResponse.data!!.userId
                                // A null livingTime from the server is reported as 0.
                                livingTime = baseResponse.data!!.livingTime.let { lt ->
                                    lt ?: 0L
                                }
                            })
                        }
                    } else {
                        taskLiveData.postValue(emptyBean)
                        livingTimeCallback?.invoke(null)
                    }
                }
            })
        }
    }

    /**
     * TimerTask.run executes on the Timer's own background thread, not the main thread.
     */
    private val timer = Timer()
    private val refreshTask by lazy {
        object : TimerTask() {
            override fun run() {
                fetchTaskInfo()
            }
        }
    }

    init {
        binding = ViewTaskPendantBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        binding.clRoot.visibility = View.GONE
        binding.pbHours.hasMark = true
        // A zero-length collapse puts the card at -slideDistance and the arrow at 0° before
        // anything is drawn.
        collapse(0L)
        // The second argument tells the shared listener type which control was tapped: 0 for the
        // question icon and 1 for the arrow.
        binding.ivQuestion.setOnClickListener(TaskPendantClickListener(this, 0))
        binding.ivUpOrDown.setOnClickListener(TaskPendantClickListener(this, 1))
        taskLiveData.observeForever { data ->
            // 上一次离开就销毁了，而定时任务还有一次请求的话，拿到数据之后，直接返回
            if (detached) {
                return@observeForever
            }
            if (LiveUserExtraInfoModel.userExtraInfo?.taskVersion == 1 && data.inFutureStartTask == true) {
                if (binding.clRoot.visibility != VISIBLE) {
                    binding.clRoot.visibility = View.VISIBLE
                }
                // Shows the week range built from the start and end dates.
                binding.tvWeek.text = "${data.formatDate(data.startDate)}-${data.formatDate(data.endDate)}"

                val charms = formatNumber(orDefault(data.credit, 0), false)
                val target = formatNumber(orDefault(data.targetCredit, 0), false)
                val totalString = "$charms/$target"
                // Tints only the charms part of "charms/target", covering characters 0 to
                // charms.length.
                binding.tvCharmsValue.text = SpannableString(totalString).apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, com.mingu.live.R.color.color_fffeb851)),
                        0,
                        charms.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                binding.tvCharmsValue.requestFocus()
                // Percentage of the credit target, with a fallback target of 100000. For example,
                // credit 2500 against 10000 gives 25.
                binding.pbCharms.currentProgress =
                    ((orDefault(data.credit, 0).toFloat() / orDefault(data.targetCredit, 100000)) * 100).toInt()
                binding.tvDaysCurrentValue.text = data.formatInteger(data.validDay)
                binding.tvDaysTargetValue.text = "/${data.formatInteger(data.targetDay)}d"
                binding.pbDays.currentProgress =
                    ((orDefault(data.validDay, 0).toFloat() / orDefault(data.targetDay, 7)) * 100).toInt()
                binding.tvHoursCurrentValue.text = data.formatInteger(data.validHour)
                binding.tvHoursTargetValue.text = "/${data.formatInteger(data.targetHour)}h"
                // 进度条的进度
                binding.pbHours.currentProgress =
                    ((orDefault(data.validHour, 0).toFloat() + (data.liveDuration ?: 0L).let {
                        it / 1000F / 60F / 60F
                    }) / orDefault(data.targetHour, 15) * 100).toInt()
                // 进度条mark的进度
                binding.pbHours.markProgress =
                    (((orDefault(data.validHour, 0).toFloat() + 1) / orDefault(data.targetHour, 15)) * 100).toInt()

                // 气泡的位置，使用pb的指定位置进行计算
                if (orDefault(data.validHour, 0) <= orDefault(data.targetHour, 15) / 2) {
                    binding.ivBubbleRight.visibility = GONE
                    binding.tvTipRight.visibility = GONE
                    binding.ivBubbleLeft.visibility = VISIBLE
                    binding.tvTipLeft.visibility = VISIBLE
                    (binding.ivBubbleLeft.layoutParams as ConstraintLayout.LayoutParams).leftMargin =
                        (binding.pbHours.width * binding.pbHours.markProgress / 100F - dp2px(4)).toInt()
                } else {
                    binding.ivBubbleLeft.visibility = INVISIBLE
                    binding.tvTipLeft.visibility = GONE
                    binding.ivBubbleRight.visibility = VISIBLE
                    binding.tvTipRight.visibility = VISIBLE
                    (binding.ivBubbleRight.layoutParams as ConstraintLayout.LayoutParams).leftMargin =
                        (binding.pbHours.width * binding.pbHours.markProgress / 100F - dp2px(29)).toInt()
                }
            } else {
                // 不显示
                binding.clRoot.visibility = View.GONE
                if (data !== emptyBean) {
                    timer.cancel()
                }
            }
        }
    }

    companion object {
        fun toggle(taskPendantView: TaskPendantView) {
            // If an animation is still running, expanded still holds the state from before it
            // started.
            if (taskPendantView.expanded) {
                taskPendantView.collapse(300)
            } else {
                // Opening slides the card down and rotates the arrow from 180° back to 0°.
                // Collapsing does the reverse.
                taskPendantView.openAnimator.duration = 300
                taskPendantView.openAnimator.start()
                taskPendantView.downAnimator.duration = 300
                taskPendantView.downAnimator.start()
            }
        }

        fun showDialog(taskPendantView: TaskPendantView) {
            taskPendantView.dialog.show()
        }
    }

    /**
     * A duration of 0 makes the state change effectively immediate. Toggle uses 300 ms.
     */
    private fun collapse(duration: Long) {
        closeAnimator.duration = duration
        closeAnimator.start()
        upAnimator.duration = duration
        upAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After this is set, the observer ignores results that arrive late. Cancelling the timer
        // stops further polling.
        detached = true
        timer.cancel()
    }

}
