/*
 * Renders the south asia bonus page row with view type 5 from mid east BonusPageProvider nodes.
 * onViewHolderCreated fills the fixed labels once per holder, and convert switches the visible
 * sections on each bind. formatRemainingTime turns milliseconds into a countdown with a leading
 * icon, and the animator listeners reuse it.
 */
package com.live.anchor_task.south_asia.adapter.provider

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.BonusTaskInfo
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.applyTextStyle
import java.util.concurrent.TimeUnit
import com.live.anchor_task.mid_east.adapter.provider.BonusPageProvider as MidEastBonusPageProvider

class BonusPageProvider : BaseNodeProvider() {

    val list = ArrayList<Any>()

    companion object {

        // A single placeholder task info with every field null, shared by all instances through
        // the companion.
        val emptyTaskInfo = MidEastBonusPageProvider.TaskInfo(
            null,
            BonusTaskInfo(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            ),
            null
        )
    }


    /**
     * Days come from the whole count, while hours and minutes are taken modulo 24 and 60. For
     * example, 90,061,000 ms gives 1 day, 25 hours mod 24 = 1 and 1501 minutes mod 60 = 1, which
     * reads "1d:01h:01m". Seconds are dropped.
     */
    fun formatRemainingTime(milliseconds: Long?): SpannableStringBuilder = LiveRoomSpannableParser(context).apply {
        val message = milliseconds?.let {
            // Zero or negative input shows an all-zero countdown instead of negative parts.
            if (it <= 0) {
                "0d:00h:00m"
            } else {
                val days = TimeUnit.MILLISECONDS.toDays(it)
                val hours = TimeUnit.MILLISECONDS.toHours(it) % 24
                val minutes = TimeUnit.MILLISECONDS.toMinutes(it) % 60
                "%dd:%02dh:%02dm".format(days, hours, minutes)
            }
        }
        // Null input gives empty text, but the icon span is still added.
        append(message ?: "")

        spans.add(
            0, DrawableSpan(
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_anchor_task_mid_east_remain_time_icon),
                padding = 2,
            )
        )
    }.build()


    override val itemViewType: Int
        get() = 5
    override val layoutId: Int
        get() = R.layout.metulive_item_anchor_task_south_asia_type_bonus

    /**
     * Runs once for each created holder, so it sets only text that never changes per item: the
     * title, the progress title with its icon and the 0H start mark. The task info section starts
     * hidden.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        viewHolder.getView<View>(R.id.layout_bonus_task_info).setVisible(false)
        viewHolder.getView<TextView>(io.rong.imkit.R.id.tv_title).text = StringsHelper.getString("anchor_task_south_asia_bonus_title")
        viewHolder.getView<TextView>(R.id.tv_change_week).apply {
            applyTextStyle()
            setDebouncedOnClickListener {
            }
        }

        viewHolder.getView<TextView>(R.id.tv_progressbar_hour_title).apply {
            text = LiveRoomSpannableParser(context).run {
                append(StringsHelper.getString("anchor_task_south_asia_bonus_progress_title"))
                spans.add(
                    0, DrawableSpan(
                        drawable = ContextCompat.getDrawable(context, R.drawable.ic_anchor_task_mid_east_live_progress_title_icon),
                        padding = 4,
                    )
                )
                build()
            }
        }
        viewHolder.getView<TextView>(R.id.tv_progress_hour_start).text = "0H"

        viewHolder.getView<TextView>(R.id.tv_gift_credit_label).apply {
            // Every %s placeholder is removed from the localized template, so the label shows
            // without a value.
            text = StringsHelper.getString("anchor_task_mid_east_gift_charm").replace("%s", "")
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
    }

    /**
     * The loading animation is stopped only if it is still visible when the row leaves the
     * window.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        holder.getView<SVGAImageView>(R.id.iv_loading).run {
            if (visibility == View.VISIBLE) {
                stopAnimation()
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast throws ClassCastException for any other node type, so only mid east bonus nodes
        // may reach this provider.
        item as MidEastBonusPageProvider.Node

        val isEmpty = null == emptyTaskInfo

        // Holders are reused, so the task info and loading views are hidden again on every bind.
        // The empty layout and its no-task text then follow isEmpty.
        helper.getView<View>(R.id.layout_bonus_task_info).setVisible(false)
        helper.getView<SVGAImageView>(R.id.iv_loading).setVisible(false)

        helper.getView<View>(R.id.layout_empty).setVisible(!isEmpty)
        if (!isEmpty) {
            helper.getView<TextView>(io.rong.imkit.R.id.tv_content).text = StringsHelper.getString("anchor_task_mid_east_no_task")
        }
    }
}
