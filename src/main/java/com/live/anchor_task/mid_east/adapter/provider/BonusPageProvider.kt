/*
 * Renders the bonus-task page as one node type in a node-based list. Fixed title and link text are
 * set once per view holder. Each bind then hides the task details and loading views and shows the
 * empty layout with a no-task message. buildRemainTimeText turns a remaining duration into
 * clock-prefixed text, and the two countdown listeners call it on this provider to refresh a
 * TextView. When a row leaves the window, its loading animation is stopped if that view is
 * visible.
 */
package com.live.anchor_task.mid_east.adapter.provider

import android.animation.ValueAnimator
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
import com.galderen.base.widget.setOnDebouncedClickListener
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.BonusTaskInfo
import com.fensara.live.biz.live.TaskLevelConfig
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.applyLinkStyle
import java.util.concurrent.TimeUnit

class BonusPageProvider : BaseNodeProvider() {

    val animators = ArrayList<ValueAnimator>()

    data class TaskInfo(
        val levels: List<TaskLevelConfig>?,
        val info: BonusTaskInfo,
        val infoPreWeek: BonusTaskInfo?
    )

    /**
     * childNode always returns null and is final, so subclasses stay leaf nodes with no expandable
     * children.
     */
    open class Node : BaseNode() {

        final override val childNode: MutableList<BaseNode>?
            get() = null
    }

    /**
     * View type 0 separates this page from LivePageProvider, which returns 1, when both serve the
     * same adapter.
     */
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.metulive_item_anchor_task_mid_east_type_bonus

    /**
     * Null gives an empty string behind the icon, and zero or negative values give a zero clock.
     * Otherwise hours and minutes are taken modulo 24 and 60, so 90,061,000 ms gives 1d:01h:01m.
     * Seconds are dropped, so the text changes at most once a minute.
     */
    fun buildRemainTimeText(remainMillis: Long?): SpannableStringBuilder {
        val text = remainMillis?.let {
            if (it <= 0L) {
                "0d:00h:00m"
            } else {
                val unit = TimeUnit.MILLISECONDS
                val days = unit.toDays(it)
                val hours = unit.toHours(it) % 24
                val minutes = unit.toMinutes(it) % 60
                "%dd:%02dh:%02dm".format(days, hours, minutes)
            }
        }
        val parser = LiveRoomSpannableParser(context)
        parser.append(text ?: "")
        // Put the clock icon in front of the remaining time
        val span = DrawableSpan(
            ContextCompat.getDrawable(context, R.drawable.ic_anchor_task_mid_east_remain_time_icon),
            0f, 0, 2, 6
        )
        parser.segments.add(0, span)
        return parser.build()
    }

    /**
     * Runs once per created holder, so text that never depends on the item is set here rather than
     * in convert.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        viewHolder.getView<View>(R.id.layout_bonus_task_info).setVisible(false)
        viewHolder.getView<TextView>(io.rong.imkit.R.id.tv_title).text =
            StringsHelper.getString("anchor_task_mid_east_bonus_title")

        viewHolder.getView<TextView>(R.id.tv_change_week).apply {
            applyLinkStyle()
            // The click has no action
            setOnDebouncedClickListener { }
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        item as Node
        // No task info is bound here, so the empty layout is always shown
        val taskInfo: TaskInfo? = null
        // taskInfo is null, so comparing it with EMPTY_TASK_INFO is false; isEmpty is false and
        // the branch below writes the no-task message.
        val isEmpty = taskInfo == EMPTY_TASK_INFO
        helper.getView<View>(R.id.layout_bonus_task_info).setVisible(false)
        helper.getView<SVGAImageView>(R.id.iv_loading).setVisible(false)
        helper.getView<View>(R.id.layout_empty).setVisible(isEmpty.not())
        if (isEmpty.not()) {
            helper.getView<TextView>(io.rong.imkit.R.id.tv_content).text =
                StringsHelper.getString("anchor_task_mid_east_no_task")
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        val loadingView = holder.getView<SVGAImageView>(R.id.iv_loading)
        if (loadingView.visibility == View.VISIBLE) {
            loadingView.stopAnimation()
        }
    }

    companion object {

        val EMPTY_TASK_INFO =
            TaskInfo(null, BonusTaskInfo(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null), null)
    }
}
