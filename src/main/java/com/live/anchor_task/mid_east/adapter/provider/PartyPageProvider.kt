/*
 * Binds one item of view type 2 in a node-based adapter, using the party layout.
 * onViewHolderCreated fills all fixed localized labels once per holder, and convert only resets
 * visibility on each bind. All items read the single companion taskInfo, so every bound item shows
 * the same state. The loading animation restarts on attach only while that view is visible.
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
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.toDisplayText
import com.fensara.live.utils.underline

class PartyPageProvider : BaseNodeProvider() {

    companion object {
        /**
         * Shared by every item and every holder, and set once from
         * LivePageProvider.EMPTY_TASK_INFO. As a val it never changes, so each bind sees the same
         * value.
         */
        @JvmField
        val taskInfo: LivePageProvider.TaskInfo = LivePageProvider.EMPTY_TASK_INFO
    }

    /**
     * A leaf node: childNode is final and always null, so subclasses cannot give it children to
     * expand.
     */
    open class Node : BaseNode() {
        final override val childNode: MutableList<BaseNode>?
            get() = null
    }

    /**
     * This type number routes nodes to this provider. It must differ from any other provider on
     * the same adapter.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.metulive_item_anchor_task_mid_east_type_party

    /**
     * Runs once per created holder. Item-independent text goes here so recycled holders keep it
     * without rebinding.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        viewHolder.getView<View>(R.id.layout_bonus_task_info).setVisible(false)
        // The tv_title and tv_content ids come from io.rong.imkit.R rather than the app's R, so
        // the layout must declare them under that package.
        viewHolder.getView<TextView>(io.rong.imkit.R.id.tv_title).text = StringsHelper.getString("anchor_task_mid_east_live_title")
        viewHolder.getView<TextView>(R.id.tv_change_week).apply {
            underline(this)
            setDebouncedOnClickListener {
            }
        }

        viewHolder.getView<TextView>(R.id.tv_gift_label).text = StringsHelper.getString(
            "anchor_task_mid_east_party_gift_income")
        viewHolder.getView<TextView>(R.id.tv_hourly_label).text = StringsHelper.getString("anchor_task_mid_east_party_hourly_reward")
        viewHolder.getView<TextView>(R.id.tv_new_host_title).text = StringsHelper.getString(
            "anchor_task_mid_east_party_new_host_title")
        viewHolder.getView<TextView>(R.id.tv_new_host_label).text = StringsHelper.getString("anchor_task_mid_east_new_host")
        viewHolder.getView<TextView>(R.id.tv_host_label).text = StringsHelper.getString("anchor_task_mid_east_host")

        viewHolder.getView<TextView>(R.id.tv_progressbar_title).apply {
            // The title text is appended first, and the icon span is then inserted at index 0 of
            // the parser's span list before build() makes the final text.
            text = LiveRoomSpannableParser(context).run {
                append(StringsHelper.getString("anchor_task_mid_east_live_progress_title"))
                spans.add(0, DrawableSpan(ContextCompat.getDrawable(context, R.drawable.ic_anchor_task_mid_east_party_progress_title_icon), 0f, 0, 4, 6))
                build()
            }
        }
        viewHolder.getView<TextView>(R.id.tv_progressbar_tips).text = StringsHelper.getString("anchor_task_mid_east_live_progress_tips")

        viewHolder.getView<TextView>(R.id.tv_new_host_status).text = StringsHelper.getString("anchor_task_mid_east_live_new_host_status").toDisplayText()
        viewHolder.getView<TextView>(R.id.tv_host_authentication).text = StringsHelper.getString("anchor_task_mid_east_live_host_authentication").toDisplayText()

        viewHolder.getView<TextView>(R.id.tv_one_valid_hour).text = StringsHelper.getString("anchor_task_mid_east_live_one_valid_hour").toDisplayText()
        viewHolder.getView<TextView>(R.id.tv_one_valid_hour_not_new).text = StringsHelper.getString("anchor_task_mid_east_live_one_valid_hour").toDisplayText()

        // Both stars are mirrored horizontally by setting scaleX to -1.
        viewHolder.getView<View>(R.id.iv_new_host_title_left_star).apply {
            scaleX = -1f
        }
        viewHolder.getView<View>(R.id.iv_new_host_title_right_star).apply {
            scaleX = -1f
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Any other BaseNode routed here throws ClassCastException.
        val node = item as Node
        // With taskInfo set, noTask is false, so layout_empty is shown and tv_content gets the
        // no-task text.
        val noTask = null == taskInfo
        // Visibility is reset on every bind because recycled holders may keep state from an
        // earlier item.
        helper.getView<View>(R.id.layout_bonus_task_info).setVisible(false)
        helper.getView<SVGAImageView>(R.id.iv_loading).setVisible(false)
        helper.getView<View>(R.id.layout_empty).setVisible(!noTask)
        if (!noTask) {
            helper.getView<TextView>(io.rong.imkit.R.id.tv_content).text = StringsHelper.getString("anchor_task_mid_east_no_task")
        }
    }

    /**
     * Restarts the loading animation only while the loading view is visible. convert hides that view, so a freshly
     * bound holder skips this call.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        holder.getView<SVGAImageView>(R.id.iv_loading).apply {
            if (visibility == View.VISIBLE) {
                startAnimation()
            }
        }
    }
}
