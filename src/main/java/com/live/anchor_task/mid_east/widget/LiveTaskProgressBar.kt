/*
 * Lays stage markers along a progress bar, one per reward hour plus one more. applyTaskInfo maps
 * task info into a TaskStageView.Data and hands it to updateStages. updateStages grows or shrinks
 * the child list to that count, pooling removed views for reuse, then binds every marker by index.
 * onMeasure then places each marker by setting its start margin from the bar's measured width, and
 * measures again.
 */
package com.live.anchor_task.mid_east.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Pools
import com.mingu.live.R
import com.fensara.live.biz.live.LiveOrPartyTaskInfo
import com.fensara.live.biz.live.utils.locked.AreaLockedManager

class LiveTaskProgressBar  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val stageViews = ArrayList<TaskStageView>()
    private var viewPool: Pools.SimplePool<TaskStageView>? = null
    val progressBar: ProgressBar

    init {
        inflate(context, R.layout.metulive_view_anchor_task_mid_east_live_progressbar, this)
        progressBar = findViewById(R.id.progressbar)
    }

    fun updateStages(
        data: TaskStageView.Data?,
        complete: Boolean
    ) {
        // Null data or a null hour count yields zero stages; a dailyRewardHour of 3 gives 4
        // markers.
        val taskCount = data?.dailyRewardHour?.toInt()?.plus(1) ?: 0
        //当前数量
        var currentCount = stageViews.size
        //如果上次显示的数量不为0并且和目标数量不同，所以需要对视图进行缓存回收复用
        if (currentCount != 0 && currentCount != taskCount && viewPool == null) {
            // The pool is created once and sized by the first change in count; going from 5 to 2
            // stages gives room for 3, and views removed beyond that size are not kept.
            val count = Math.abs(currentCount - taskCount)
            viewPool = Pools.SimplePool(count)
        }
        //查看当前控件数量和要显示的数量移除多余的
        while (taskCount < currentCount) {
            // Removing from the end lets the remaining markers keep their indices for bind.
            val indexView = stageViews.removeAt(stageViews.size - 1)
            (indexView.parent as? ViewGroup)?.removeView(indexView)
            viewPool?.release(indexView)
            currentCount -= 1
        }
        //还不够就继续添加
        while (taskCount > currentCount) {
            // A pooled view is reused when one is available; otherwise a new marker is created.
            val view = viewPool?.acquire() ?: TaskStageView(context = context, attrs = null)
            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            layoutParams.startToStart = LayoutParams.PARENT_ID
            layoutParams.topToBottom = progressBar.id
            addView(view, layoutParams)
            stageViews.add(view)
            currentCount += 1
        }
        // Kept markers are rebound too, because each one's content depends on its index and on the
        // new data.
        stageViews.forEachIndexed { index, stageView ->
            stageView.bind(data, index, AreaLockedManager.isMidEastFeature(), complete)
        }
        requestLayout()
    }

    fun applyTaskInfo(info: LiveOrPartyTaskInfo?) {
        val taskData = TaskStageView.Data(
            curFinishMin = info?.curFinishMin,
            dailyRewardHour = info?.dailyRewardHour,
            dailyHourRewardCredit = when {
                // Here info is smart-cast to non-null, since newcomer was true.
                info?.newcomer == true -> info.newcomerDailyHourRewardCredit
                else -> info?.dailyHourRewardCredit
            },
            newcomer = info?.newcomer,
            level = info?.level,
        )
        updateStages(taskData, false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if(stageViews.isEmpty()) return

        // A single stage has no spacing to divide
        val half:Int = if (stageViews.size > 1) progressBar.measuredWidth / (stageViews.size - 1) else 0
        stageViews.forEachIndexed { index, stageView ->
            val params = stageView.layoutParams as LayoutParams
            if (index == 0) {
                params.marginStart = 0
            } else if (index == stageViews.size - 1) {
                // The last marker ends flush with the bar's end, and the first starts flush with
                // its start, rather than being centred on those points.
                params.marginStart = progressBar.measuredWidth - stageView.measuredWidth
            } else {
                // Middle markers are centred on their point; index 1 with width 20 and spacing 100
                // gets marginStart 90.
                params.marginStart = (index * half) - (stageView.measuredWidth/2)
            }
            stageView.layoutParams = params
        }

        // Margins changed after the first pass only count once the layout is measured again.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
