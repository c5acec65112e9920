/*
 * Renders the game-betting task card of a node-based list in three states: a loading animation
 * when the node holds the shared emptyTask, an empty message when there is no game task, and
 * otherwise the full task card. convert picks the state and hands the chosen week's data to
 * bindGameTask, which fills in the date range, a live countdown, the reward line, the per-day
 * progress strip, the detail text and the rule image. A button flips taskVM.loaded to switch
 * between the current and last week's data and rebinds. A single countdownAnimator is shared by
 * every card this provider binds, so each new bind ends the countdown that was running before.
 */
package com.live.anchor_task.south_asia.adapter.provider

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.animation.addListener
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.chat_pad.widget.DrawableSpan
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.SouthAsiaBonusTaskInfo
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.party.SouthAsiaAnchorTaskVM
import com.fensara.live.biz.live.party.widget.TaskProgressView
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.formatAmount
import com.fensara.live.widget.RoundRectDrawable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class GamePageProvider(internal val taskVM: SouthAsiaAnchorTaskVM) : BaseNodeProvider() {

    /**
     * Runs once per created holder, so only text and styling that never change with the data are
     * set here; the detail button is INVISIBLE rather than GONE, so it still takes up its layout
     * space.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        viewHolder.getViewOrNull<TextView>(R.id.tv_empty)?.text =
            StringsHelper.getString("party_task_empty")
        viewHolder.getViewOrNull<TextView>(R.id.tv_game_title)?.text =
            StringsHelper.getString("game_bet_reward")
        viewHolder.getViewOrNull<View>(R.id.btn_game_detail)?.visibility = View.INVISIBLE
        viewHolder.getViewOrNull<View>(R.id.layer_game_detail)
            ?.background = RoundRectDrawable.create(Color.parseColor("#FFF9F9F9"), 6.dpToPx())
    }

    /**
     * The loading state is found by reference identity against emptyTask, not by its contents, so
     * only that exact instance shows the spinner; a separately built task with null fields shows
     * the empty layer instead.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val task = (item as Node).task
        val gameTask = task?.gameTask
        val lastWeekTask = task?.lastWeekTask

        val isViewData = task === emptyTask
        val hasTaskData = gameTask != null

        // Ends any countdown left from an earlier bind before the views are reused; its onEnd
        // still writes one last value into the TextView it captured.
        countdownAnimator?.end()

        helper.getView<View>(R.id.layout_task_info).setVisible(!isViewData && hasTaskData)
        helper.getView<SVGAImageView>(R.id.iv_loading).setVisible(isViewData)
        helper.getView<View>(R.id.layer_empty).setVisible(!isViewData && !hasTaskData)

        if (!isViewData && hasTaskData) {

            gameTask?.let {
                bindGameTask(helper, if (taskVM.loaded) lastWeekTask ?: it else it)
            }

            helper.getViewOrNull<TextView>(R.id.tv_game_change_week)?.let { textView ->
                if (lastWeekTask == null || gameTask == null) {
                    textView.setVisible(false)
                } else {
                    textView.setVisible(true)
                    // The listener captures this bind's gameTask and lastWeekTask, and
                    // taskVM.loaded lives on the shared view model, so each tap flips the week for
                    // every later bind as well.
                    textView.setOnClickListener {
                        // Switches between the current and the last week's task
                        taskVM.loaded = !taskVM.loaded
                        bindGameTask(helper, if (taskVM.loaded) lastWeekTask else gameTask)
                    }
                }
            }
        }
    }

    /**
     * Fills every part of the card from one week's data. taskVM.loaded decides the toggle label
     * and whether the countdown is shown, so it must already hold its new value before this is
     * called.
     */
    fun bindGameTask(helper: BaseViewHolder, liveTaskData: SouthAsiaBonusTaskInfo) {
        helper.getViewOrNull<ViewGroup>(R.id.group_game_root)?.setVisible(true)

        // The label names the week the tap will switch to: "this week" while last week's data is
        // shown, otherwise "last week", with the change-week icon placed at the start.
        helper.getViewOrNull<TextView>(R.id.tv_game_change_week)?.let { tvLastWeeView ->
            tvLastWeeView.text = LiveRoomSpannableParser(this@GamePageProvider.context).apply {
                append(StringsHelper.getString(if (taskVM.loaded) "anchor_task_mid_east_btn_this_week" else "anchor_task_mid_east_btn_last_week"))
                spans.add(
                    0,
                    DrawableSpan(
                        ContextCompat.getDrawable(this@GamePageProvider.context, R.drawable.ic_anchor_task_mid_east_change_week_icon),
                        endMarginDp = 2
                    )
                )
            }.build()
        }

        helper.getViewOrNull<TextView>(R.id.tv_game_task_duration)?.let { textView ->
            val dayList = liveTaskData.liveTaskDayNodeList
            val firstDay = dayList?.firstOrNull()
            val lastDay = dayList?.lastOrNull()
            // Shows the first and last day of the list as a range, for example "(Jan.05-Jan.11)";
            // the text is blank only when both ends lack a dayTime.
            textView.text = if (firstDay?.dayTime == null && lastDay?.dayTime == null) {
                ""
            } else {
                "(${firstDay?.dayTime?.let { formatDayDate(it) } ?: ""}-${lastDay?.dayTime?.let { formatDayDate(it) } ?: ""})"
            }
        }

        // Taken once per bind; every tick works out the remaining time as remainTime minus the
        // time elapsed since this point, so the countdown does not drift when ticks arrive late.
        val startTime = SystemClock.elapsedRealtime()
        helper.getViewOrNull<TextView>(R.id.tv_game_remain_time)?.let { textView ->
            if (taskVM.loaded) {
                textView.setVisible(false)
            } else {
                textView.setVisible(true)

                val remainTime = liveTaskData.remainTime
                textView.text = formatRemainTime(remainTime)
                // The tag holds the last value written to the text as a Long, and each tick
                // compares against it to decide whether a redraw is needed.
                textView.tag = remainTime
                if (remainTime != null) {
                    countdownAnimator?.end()
                    // The 0 to 1 animation is only used as a one-second timer. Because it repeats
                    // forever, onRepeat fires about once a second and onEnd is reached only
                    // through end().
                    val animator = ValueAnimator.ofInt(0, 1)
                    animator.duration = 1000
                    animator.repeatCount = ValueAnimator.INFINITE
                    animator.repeatMode = ValueAnimator.RESTART
                    // Ticks every second; the text only changes when the remaining minute changes
                    animator.addListener(
                        onRepeat = {
                            if (textView.isAttachedToWindow) {
                                val elapsedTime = SystemClock.elapsedRealtime() - startTime
                                val newTime = remainTime - elapsedTime
                                val oldTime = textView.tag
                                // Redraws only when the whole-minute count changes, or when time
                                // has run out. Example: with remainTime 90,061,000 ms the text
                                // reads "1d:01h:01m"; two seconds later 90,059,000 ms gives 1500
                                // minutes against the stored 1501, so the text is rewritten.
                                if (newTime <= 0 || (oldTime as? Long)?.div(1000)?.div(60) != newTime / 1000 / 60) {
                                    textView.tag = newTime
                                    textView.text = formatRemainTime(newTime)
                                }
                                if (newTime > 0) {
                                    return@addListener
                                }
                            }
                            animator.end()
                        },
                    )
                    animator.addListener(
                        onEnd = {
                            val elapsedTime = SystemClock.elapsedRealtime() - startTime
                            val newTime = remainTime - elapsedTime
                            textView.tag = newTime
                            textView.text = formatRemainTime(newTime)
                        }
                    )
                    // Kept in the shared field so the next bind, or a week switch, can end this
                    // countdown before starting another.
                    countdownAnimator = animator
                    animator.start()
                }
            }
        }


        helper.getView<TextView>(R.id.tv_diamond_reward).let { textView ->

            textView.text = SpannableStringBuilder().apply {
                // formatAmount turns a missing reward into a formatted zero, so the reward line is
                // always shown.
                val save = formatAmount(liveTaskData.curLevelRewardValue ?: 0, false)
                val text = String.format(
                    StringsHelper.getString("anchor_task_game_diamond_reward"),
                    save,
                )
                append(text)
                val spanTag = "d"
                val index = this.indexOf(save)
                // The single character "d" is inserted just before the amount, and a DrawableSpan
                // over it draws the diamond icon in its place. The amount then gets orange bold
                // styling. This happens only when the amount is found after the first character of
                // the text.
                if (index > 0) {
                    insert(index, spanTag)
                    setSpan(
                        com.fensara.live.biz.live.components.spans.DrawableSpan(
                            ContextCompat.getDrawable(textView.context, R.drawable.ic_live_diamonds)
                        ),
                        index,
                        index + spanTag.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FFFF833B")),
                        index + spanTag.length,
                        index + spanTag.length + save.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        index + spanTag.length,
                        index + spanTag.length + save.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }

        liveTaskData.liveTaskDayNodeList?.let { list ->
            val tp = ArrayList<TaskProgressView.TaskProgress>(list.size)
            var offsetFlag = false
            for (item in list) {
                val schedule = formatAmount(item.curDayValue ?: 0, false)
                // 0 = today, -1 = before today, 1 = after today
                val state = if (item.isToday == true) {
                    0
                } else if (offsetFlag) {
                    1
                } else {
                    -1
                }
                val str = if (item.isToday == true) {
                    StringsHelper.getString("day_range_today")
                } else {
                    item.dayTime?.let { time ->
                        val format = SimpleDateFormat("MMM.\ndd", Locale.ENGLISH)
                        format.timeZone = TimeZone.getTimeZone("UTC")
                        format.format(Date(time))
                    } ?: ""
                }
                val progress = TaskProgressView.TaskProgress(schedule, str, state)
                // Set only after this day's state is worked out, so today itself stays 0 and only
                // the days after it become 1.
                if (item.isToday == true && !offsetFlag) {
                    offsetFlag = true
                }
                tp.add(progress)
            }
            helper.getViewOrNull<TaskProgressView>(R.id.tgv_progress)?.setProgress(tp)
        }

        SpannableStringBuilder().apply {
            val saveSpanTag = "<WeekDrawable>"
            val needSpanTag = "<NeedDrawable>"
            val rewardSpanTag = "<RewardDrawable>"

            val saveValue = formatAmount(liveTaskData.weekValue ?: 0, false)
            val needValue = formatAmount(liveTaskData.curNextLevelNeedValue ?: 0, false)
            val rewardValue = formatAmount(liveTaskData.nextLevelRewardValue ?: 0, false)
            // Each tag string is passed in the format argument right before its value, so the tag
            // sits directly in front of the number. A DrawableSpan over the tag characters then
            // draws the diamond icon in their place, while the number that follows gets the colour
            // and bold spans.
            val desc = String.format(
                StringsHelper.getString("game_bet_detail_desc"),
                saveSpanTag + saveValue,
            )
            append(desc)
            val saveIndex = this.indexOf(saveSpanTag)
            if (saveIndex >= 0) {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF333333")),
                    saveIndex + saveSpanTag.length,
                    saveIndex + saveSpanTag.length + saveValue.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    saveIndex + saveSpanTag.length,
                    saveIndex + saveSpanTag.length + saveValue.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                setSpan(
                    com.fensara.live.biz.live.components.spans.DrawableSpan(
                        ContextCompat.getDrawable(context, R.drawable.ic_live_diamonds)
                    ),
                    saveIndex,
                    saveIndex + saveSpanTag.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }

            liveTaskData.let { data ->
                if (data.curLevel != null && data.curLevel != data.nextLevel) {
                    append("\n")

                    // This line is built as its own string and then appended, so the tag positions
                    // found in desc are moved by len, the builder's length before the append.
                    // Example: if the first line plus "\n" is 40 characters and the tag starts at
                    // index 10 of desc, its span starts at 50.
                    val len = this.length
                    val desc = String.format(
                        StringsHelper.getString("game_bet_detail_desc_next_need"),
                        needSpanTag + needValue,
                        rewardSpanTag + rewardValue,
                    )
                    append(desc)
                    val needIndex = desc.indexOf(needSpanTag).let { if (it >= 0) it + len else it }
                    if (needIndex >= 0) {
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#FF333333")),
                            needIndex + needSpanTag.length,
                            needIndex + needSpanTag.length + needValue.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            needIndex + needSpanTag.length,
                            needIndex + needSpanTag.length + needValue.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                        setSpan(
                            com.fensara.live.biz.live.components.spans.DrawableSpan(
                                ContextCompat.getDrawable(context, R.drawable.ic_live_diamonds)
                            ),
                            needIndex,
                            needIndex + needSpanTag.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }

                    // The reward value gets the same orange as the diamond reward line, while the
                    // needed amount uses dark grey.
                    val rewardIndex = desc.indexOf(rewardSpanTag).let { if (it >= 0) it + len else it }
                    if (rewardIndex >= 0) {
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#FFFF833B")),
                            rewardIndex + rewardSpanTag.length,
                            rewardIndex + rewardSpanTag.length + rewardValue.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            rewardIndex + rewardSpanTag.length,
                            rewardIndex + rewardSpanTag.length + rewardValue.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                        setSpan(
                            com.fensara.live.biz.live.components.spans.DrawableSpan(
                                ContextCompat.getDrawable(context, R.drawable.ic_live_diamonds)
                            ),
                            rewardIndex,
                            rewardIndex + rewardSpanTag.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                }
            }

            helper.getViewOrNull<TextView>(R.id.tv_game_detail)?.text = this
        }

        // Glide loads the rule image into iv_rule.
        Glide.with(context)
            .load(liveTaskData.ruleImageUrl)
            .listener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean = false

                    // Returning false lets Glide still set the image on its target; the drawable
                    // is also posted to iv_rule on the main thread.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        AndroidSchedulers.mainThread().scheduleDirect {
                            helper.getView<ImageView>(R.id.iv_rule).setImageDrawable(resource)
                        }
                        return false
                    }
                },
            )
            .into(helper.getView<ImageView>(R.id.iv_rule))
    }

    /**
     * Formats an epoch-millisecond day in UTC with English month names, for example "Jan.05", for
     * the range shown in the duration view.
     */
    fun formatDayDate(time: Long): String {
        val format = SimpleDateFormat("MMM.dd", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(time))
    }

    /**
     * Stops the SVGA loading animation only when the spinner is visible, which means the card was
     * in the loading state when it left the window.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        if(holder.getView<SVGAImageView>(R.id.iv_loading).visibility == View.VISIBLE) {
            holder.getView<SVGAImageView>(R.id.iv_loading).stopAnimation()
        }
    }

    /**
     * Returns an empty text for null, "0d:00h:00m" for zero or less, and otherwise days, hours and
     * minutes. Days are not wrapped, while hours are taken modulo 24 and minutes modulo 60; for
     * example, 90,061,000 ms gives "1d:01h:01m". The remaining-time icon is always placed at the
     * start, even when the text is empty.
     */
    fun formatRemainTime(remainTime: Long?): SpannableStringBuilder {
        val valueStr = if (remainTime == null) {
            null
        } else {
            if (remainTime <= 0) {
                "0d:00h:00m"
            } else {
                val dayInMills = TimeUnit.MILLISECONDS.toDays(remainTime)
                val hourInMills = TimeUnit.MILLISECONDS.toHours(remainTime) % 24
                val minInMills = TimeUnit.MILLISECONDS.toMinutes(remainTime) % 60
                String.format("%dd:%02dh:%02dm", dayInMills, hourInMills, minInMills)
            }
        }
        return LiveRoomSpannableParser(context).apply {
            append(valueStr ?: "")
            spans.add(
                0,
                DrawableSpan(
                    ContextCompat.getDrawable(this@GamePageProvider.context, R.drawable.ic_anchor_task_mid_east_remain_time_icon),
                    endMarginDp = 2
                )
            )
        }.build()
    }

    /**
     * Shared by every holder this provider binds, so at most one countdown animates at a time, and
     * the most recent bind owns it.
     */
    private var countdownAnimator: ValueAnimator? = null

    override val layoutId: Int = R.layout.metulive_item_anchor_task_south_asia_type_game

    override val itemViewType: Int = 8

    /**
     * A leaf node: childNode is null, so the adapter has no children to expand under it.
     */
    class Node(val task: SouthAsiaAnchorTaskVM.SouthAsiaAnchorTask?): BaseNode() {
        override val childNode: MutableList<BaseNode>? = null
    }

    companion object {
        /**
         * A shared instance used by reference as a marker for "still loading"; convert compares
         * against it with ===, so it must be this same object that is put into a Node.
         */
        val emptyTask = SouthAsiaAnchorTaskVM.SouthAsiaAnchorTask(null, null)
    }

}
