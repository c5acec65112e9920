/*
 * Renders the live-task page as a node type with the same bind flow as the bonus page. Static
 * labels are set once per holder. Each bind hides the task details and loading views and shows the
 * empty layout with a no-task message. A detached row has its loading animation stopped if that
 * view is visible. Most of the work happens at holder creation, which fills titles, income and
 * reward labels, host-status lines and an icon-prefixed progress title from StringsHelper.
 */
package com.live.anchor_task.mid_east.adapter.provider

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
import com.fensara.live.biz.live.LiveOrPartyTaskInfo
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.applyLinkStyle
import com.fensara.live.utils.toStyledText

class LivePageProvider : BaseNodeProvider() {

    data class TaskInfo(
        val info: LiveOrPartyTaskInfo,
        val infoPreWeek: LiveOrPartyTaskInfo?
    )

    /**
     * childNode is fixed to null and final, so any subclass is a leaf without expandable children.
     */
    open class Node : BaseNode() {

        final override val childNode: MutableList<BaseNode>?
            get() = null
    }

    /**
     * Type 1 distinguishes this page from BonusPageProvider's type 0 in a shared adapter.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.metulive_item_anchor_task_mid_east_type_live

    /**
     * Runs once per holder rather than per bind, so every string set here is independent of the
     * bound item; a label that varies per item would have to be set in convert.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        viewHolder.getView<View>(R.id.layout_bonus_task_info).setVisible(false)
        viewHolder.getView<TextView>(io.rong.imkit.R.id.tv_title).text =
            StringsHelper.getString("anchor_task_mid_east_live_title")

        viewHolder.getView<TextView>(R.id.tv_change_week).apply {
            applyLinkStyle()
            // The click has no action
            setOnDebouncedClickListener { }
        }

        viewHolder.getView<TextView>(R.id.tv_gift_label).text =
            StringsHelper.getString("anchor_task_mid_east_live_gift_income")

        viewHolder.getView<TextView>(R.id.tv_hourly_label).text =
            StringsHelper.getString("anchor_task_mid_east_live_hourly_reward")

        viewHolder.getView<TextView>(R.id.tv_new_host_title).text =
            StringsHelper.getString("anchor_task_mid_east_live_new_host_title")

        viewHolder.getView<TextView>(R.id.tv_new_host_label).text =
            StringsHelper.getString("anchor_task_mid_east_new_host")

        viewHolder.getView<TextView>(R.id.tv_host_label).text =
            StringsHelper.getString("anchor_task_mid_east_host")

        // The title is built as spannable text so that a drawable segment can sit before the
        // localized string.
        viewHolder.getView<TextView>(R.id.tv_progressbar_title).apply {
            val parser = LiveRoomSpannableParser(context)
            parser.append(StringsHelper.getString("anchor_task_mid_east_live_progress_title"))
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_anchor_task_mid_east_live_progress_title_icon)
            // Put the icon in front of the title
            parser.segments.add(0, DrawableSpan(drawable, 0f, 0, 4, 6))
            text = parser.build()
        }

        viewHolder.getView<TextView>(R.id.tv_progressbar_tips).text =
            StringsHelper.getString("anchor_task_mid_east_live_progress_tips")

        // These four lines pass through toStyledText, and the two valid-hour views share one
        // string key.
        viewHolder.getView<TextView>(R.id.tv_new_host_status).text =
            StringsHelper.getString("anchor_task_mid_east_live_new_host_status").toStyledText()
        viewHolder.getView<TextView>(R.id.tv_host_authentication).text =
            StringsHelper.getString("anchor_task_mid_east_live_host_authentication").toStyledText()
        viewHolder.getView<TextView>(R.id.tv_one_valid_hour).text =
            StringsHelper.getString("anchor_task_mid_east_live_one_valid_hour").toStyledText()
        viewHolder.getView<TextView>(R.id.tv_one_valid_hour_not_new).text =
            StringsHelper.getString("anchor_task_mid_east_live_one_valid_hour").toStyledText()

        // A scaleX of -1 mirrors both star images horizontally around their centre.
        viewHolder.getView<View>(R.id.iv_new_host_title_left_star).scaleX = -1f
        viewHolder.getView<View>(R.id.iv_new_host_title_right_star).scaleX = -1f
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        item as Node
        // No task info is bound here, so the empty layout is always shown
        val taskInfo: TaskInfo? = null
        // Comparing the null taskInfo with EMPTY_TASK_INFO is false, so isEmpty is false,
        // layout_empty is made visible and the no-task message is written.
        val isEmpty = taskInfo == EMPTY_TASK_INFO
        helper.getView<View>(R.id.layout_bonus_task_info).setVisible(false)
        helper.getView<SVGAImageView>(R.id.iv_loading).setVisible(false)
        helper.getView<View>(R.id.layout_empty).setVisible(isEmpty.not())
        if (isEmpty.not()) {
            helper.getView<TextView>(io.rong.imkit.R.id.tv_content).text =
                StringsHelper.getString("anchor_task_mid_east_no_task")
        }
    }

    /**
     * Runs as a row leaves the window; a hidden loading view is left alone.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        val loadingView = holder.getView<SVGAImageView>(R.id.iv_loading)
        if (loadingView.visibility == View.VISIBLE) {
            loadingView.stopAnimation()
        }
    }

    companion object {

        /**
         * TaskInfo is a data class, so equality with this constant compares its info and
         * infoPreWeek fields.
         */
        val EMPTY_TASK_INFO =
            TaskInfo(LiveOrPartyTaskInfo(null, null, null, null, null, null, null, null, null, null, null, null, null), null)
    }
}
