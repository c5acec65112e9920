/*
 * Binds the south-asia anchor task card shared by the live and party pages, with isLive choosing
 * the node type, string keys and icons. initViews runs once per view holder to fill fixed labels,
 * build the progress title and size the tips line. bindItem then runs on every bind to pick the
 * loading, empty or task-info state and fill the earnings, gift, hourly and progress views.
 * hideLoading is meant for when a holder attaches to a window and only touches the loading view
 * while it is visible. The helper keeps no state besides isLive, so one instance can serve every
 * holder of a provider.
 */
package com.live.anchor_task.south_asia.adapter.provider

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.anchor_task.mid_east.widget.LiveTaskProgressBar
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.base.bindingadapter.showIf
import com.fensara.live.biz.live.LiveOrPartyTaskInfo
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dp2px
import com.fensara.live.utils.formatNumber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import com.live.chat_pad.widget.DrawableSpan as ChatPadDrawableSpan

class LiveOrPartyPageHelper(@JvmField val isLive: Boolean) {

    fun bindItem(helper: BaseViewHolder, item: BaseNode) {
        // The triple holds the task info, whether the provider's shared info is missing, and
        // whether there is no task; the item is cast to the matching provider's Node, so an item
        // of another type throws ClassCastException.
        val (info, noInfo, noTask) =
            if (isLive) (item as LivePageProvider.Node)
                .let {
                    LivePageProvider.taskInfo
                        .let { Triple<LiveOrPartyTaskInfo?, Boolean, Boolean>(null, null == it, true) }
                }
            else (item as SuperPartyPageProvider.Node)
                .let {
                    SuperPartyPageProvider.liveTaskInfo
                        .let { Triple<LiveOrPartyTaskInfo?, Boolean, Boolean>(null, null == it, true) }
                }

        // The flag pair picks the state view: task info needs info and a task, loading needs
        // missing info but a task, and the empty layout needs info but no task; with both flags
        // true none of the three shows.
        helper.getView<View>(R.id.layout_bonus_task_info).showIf(!noInfo && !noTask)
        helper.getView<SVGAImageView>(R.id.iv_loading).showIf(noInfo && !noTask)
        helper.getView<View>(R.id.layout_empty).showIf(!noInfo && noTask)
        helper.getView<View>(R.id.iv_pause_tag).showIf(info?.leave == true)

        // Missing info leaves the loading view up and skips all text binding.
        if (noInfo) {
            return
        }

        // With no task only the empty-state message is filled, and the task views keep whatever
        // they last showed.
        if (noTask) {
            with(helper.getView<TextView>(io.rong.imkit.R.id.tv_content)) {
                text = StringsHelper.getString("anchor_task_mid_east_no_task")
            }
            return
        }

        helper.getView<TextView>(R.id.tv_task_duration).apply {
            val weekStartTime = info?.weekStartTime
            val weekEndTime = info?.weekEndTime
            // The range is blank only when both ends are null; otherwise each present end is
            // formatted, giving text shaped like "(Mmm.dd-Mmm.dd)".
            text = if (weekStartTime == null && weekEndTime == null) {
                ""
            } else {
                val startTime = weekStartTime?.let { formatDate(it) } ?: ""
                val endTime = weekEndTime?.let { formatDate(it) } ?: ""
                "($startTime-$endTime)"
            }
        }

        helper.getView<TextView>(R.id.tv_earning).apply {
            text = SpannableStringBuilder().apply {
                val str = StringsHelper.getString(
                    if (isLive) "anchor_task_south_asia_live_earning" else "anchor_task_south_asia_party_earning"
                )
                append(str)
                // start marks where the placeholder character begins, so the drawable span covers
                // exactly the one "d" after the label.
                val start = length
                append("d")
                setSpan(
                    DrawableSpan(
                        context.getDrawable(R.drawable.ic_charming_value),
                        1f
                    ),
                    start,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Bold and colour cover only the appended number; when earnings is null an empty
                // string is appended and both spans have zero length.
                val oriLength = length
                append(info?.earnings?.run { formatNumber(this, false) } ?: "")
                setSpan(StyleSpan(Typeface.BOLD), oriLength, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(0xFFFF4290.toInt()), oriLength, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        helper.getView<TextView>(R.id.tv_gift_value).apply {
            text = SpannableStringBuilder().apply {
                // The "d" at index 0 only carries the icon span over range 0 to 1; a null gift
                // income shows "-" after it.
                append("d")
                setSpan(
                    DrawableSpan(
                        context.getDrawable(R.drawable.ic_charming_value),
                        1f
                    ),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append(info?.weeklyGiftsIncome?.run { formatNumber(this, false) } ?: "-")
            }
        }

        // Built the same way as the gift value: icon first, then the number or "-".
        helper.getView<TextView>(R.id.tv_hourly_value).apply {
            text = SpannableStringBuilder().apply {
                append("d")
                setSpan(
                    DrawableSpan(
                        context.getDrawable(R.drawable.ic_charming_value),
                        1f
                    ),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append(info?.hourlyReward?.run { formatNumber(this, false) } ?: "-")
            }
        }
        helper.getView<LiveTaskProgressBar>(R.id.live_task_progress_bar)
            .apply {
                // The daily target is given in hours, the progress in minutes
                progressBar.max = 60 * (info?.dailyRewardHour ?: 0)
                // For example a dailyRewardHour of 3 gives a max of 180, and a curFinishMin of 90
                // then fills half the bar; null info gives max 0 and progress 0.
                progressBar.progress = info?.curFinishMin ?: 0
                applyTaskInfo(info)
            }

        helper.getView<TextView>(R.id.tv_progressbar_tips).apply {
            var str: String? = null
            // Only party mode gets tips text; in live mode str stays null, which clears the text,
            // matching the zero height set in initViews.
            if (!isLive) {
                str = StringsHelper.getString("agent_task_tip")
                    .format(info?.dailyRewardHour)
                val index = str.indexOf("<drawable>")
                if (index >= 0) {
                    // Replace the "<drawable>" placeholder with the agency tag icon
                    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_party_my_agency_tag)!!
                    val spannable = SpannableString(str)
                    // scale sizes the icon to 12 dp high; for example if dp2px(12) gives 36 and
                    // the intrinsic height is 24, the icon is drawn at 1.5 times.
                    val scale = dp2px(12) / drawable.intrinsicHeight
                    // The span runs from index to index + 10, the ten characters of "<drawable>",
                    // so that text is drawn as the icon.
                    spannable.setSpan(
                        DrawableSpan(drawable, scale),
                        index,
                        index + 10,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    text = spannable
                    // Leaving the apply block here keeps the final text = str from overwriting the
                    // spannable.
                    return@apply
                }
            }
            text = str
        }
    }

    /**
     * Sets text and layout that do not depend on the bound item, and hides the task-info layout
     * until bindItem picks a state.
     */
    fun initViews(viewHolder: BaseViewHolder) {
        val layout = viewHolder.getView<View>(R.id.layout_bonus_task_info)
        layout.showIf(false)
        // The gift label uses the live key in both modes; only the hourly label differs.
        viewHolder.getView<TextView>(R.id.tv_gift_label).text =
            StringsHelper.getString("anchor_task_south_asia_live_gift_income")
        viewHolder.getView<TextView>(R.id.tv_hourly_label).text = StringsHelper.getString(
            if (isLive) "anchor_task_south_asia_live_hourly_reward"
            else "anchor_task_south_asia_party_hourly_reward"
        )
        with(viewHolder.getView<TextView>(R.id.tv_progressbar_title)) {
            val parser = LiveRoomSpannableParser(context)
            // The title string is parsed into spans, the icon span is put at index 0, and build
            // joins them in that order.
            parser.append(StringsHelper.getString("anchor_task_mid_east_live_progress_title"))
            val iconId =
                if (isLive) R.drawable.ic_anchor_task_mid_east_live_progress_title_icon
                else R.drawable.ic_anchor_task_mid_east_party_progress_title_icon
            val drawable = ContextCompat.getDrawable(context, iconId)
            // The icon goes in front of the title text
            parser.spans.add(0, ChatPadDrawableSpan(drawable, endMarginDp = 4))
            text = parser.build()
        }
        with(viewHolder.getView<TextView>(R.id.tv_progressbar_tips)) {
            // A height of 0 hides the tips line in live mode while keeping it in the layout; party
            // mode wraps its content.
            layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                height = if (isLive) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * Formats epoch milliseconds as an English three-letter month, a dot and a two-digit day in
     * UTC, so the device time zone and language never change the result; a new formatter is made
     * on each call.
     */
    fun formatDate(time: Long): String {
        val date = Date(time)
        val format = SimpleDateFormat("MMM.dd", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        return format.format(date)
    }

    /**
     * Stops the loading animation only while it is visible, leaving a hidden loading view
     * untouched.
     */
    fun hideLoading(holder: BaseViewHolder) {
        val loading = holder.getView<SVGAImageView>(R.id.iv_loading)
        if (loading.visibility == View.VISIBLE) {
            loading.stopAnimation()
        }
    }
}
