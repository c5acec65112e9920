/*
 * Renders one card per session, showing time range, mode icon, duration, time away, leave count,
 * gift income and up to three top supporters. onCreateDefViewHolder sets up rank badges and click
 * listeners once per holder, and convert fills them from each CharmFlowLive. selectedPosition and
 * each VH's disposable are shared with BubbleClickListener to keep a single bubble open.
 */
package com.live.user_center.wallet.charm_v2.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.bean.CharmFlowLive
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setViewVisible
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.formatAmount
import com.fensara.live.utils.loadAvatar
import com.fensara.live.widget.RoundTextView
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class CharmFlowLiveAdapter : BaseQuickAdapter<CharmFlowLive, CharmFlowLiveAdapter.VH>(R.layout.metulive_item_charm_flow_live, ArrayList()) {
    /**
     * A slot's index is both its rank badge and its index into supportList, so the first id shows
     * supportList[0].
     */
    val supportViewIds = listOf(R.id.support_1, R.id.support_2, R.id.support_3)
    /**
     * Adapter position of the row whose bubble was last opened, or -1 before any tap.
     */
    var selectedPosition = -1
    /**
     * One formatter is shared by all rows, and it formats times in UTC rather than the device
     * zone.
     */
    val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC+0")
    }

    /**
     * Cancels the holder's pending bubble hide and hides the bubble when its view leaves the window.
     */
    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        holder.disposable?.dispose()
        setViewVisible(holder.getView(R.id.tv_bubble), false)
    }

    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        // Same cancellation on recycle, because the holder will next show another item.
        holder.disposable?.dispose()
    }

    override fun convert(holder: VH, item: CharmFlowLive) {
        // text
        holder.getView<TextView>(R.id.tv_duration_label).text = StringsHelper.getString("live_wallet_charm_flow_live_item_duration")
        holder.getView<TextView>(R.id.tv_income_label).text = StringsHelper.getString("detail_gifts_colon")
        holder.getView<TextView>(R.id.tv_leave_duration).text = StringsHelper.getString("live_wallet_charm_flow_live_item_leave_duration")
        holder.getView<TextView>(R.id.tv_leave_count).text = StringsHelper.getString("live_wallet_charm_flow_live_item_leave_count")
        holder.getView<TextView>(R.id.tv_supports).text = StringsHelper.getString("live_wallet_charm_flow_live_item_supports")
        holder.getView<TextView>(R.id.tv_detail).text = StringsHelper.getString("live_wallet_charm_flow_live_item_detail")
        // item data
        holder.getView<TextView>(R.id.tv_time).text = "${dateFormat.format(item.createTime ?: 0)} - ${dateFormat.format(item.closeTime ?: 0)}"
        // Any other mode gets resource 0, which clears the background so a recycled holder shows
        // no stale icon.
        holder.getView<ImageView>(R.id.iv_type).setBackgroundResource(when (item.mode) {
            "live" -> R.drawable.icon_type_live
            "party" -> R.drawable.icon_type_party
            else -> 0
        })
        // duration is in seconds and is scaled to milliseconds for TimeUnit. Hours appear only
        // when nonzero, and minutes are taken modulo 60. For example, 3725 s gives 1 hour and 62 %
        // 60 = 2 minutes, so "1h2min", while 300 s gives "5min".
        holder.getView<TextView>(R.id.tv_duration_value).text = buildString {
            (TimeUnit.MILLISECONDS.toHours((item.duration ?: 0) * 1000)).let {
                if (it > 0) {
                    append(it)
                    append("h")
                }
            }
            append(TimeUnit.MILLISECONDS.toMinutes((item.duration ?: 0) * 1000) % 60)
            append("min")
        }
        // Same hour and minute format as above, applied to leaveDuration.
        holder.getView<TextView>(R.id.tv_leave_duration_value).text = buildString {
            (TimeUnit.MILLISECONDS.toHours((item.leaveDuration ?: 0) * 1000)).let {
                if (it > 0) {
                    append(it)
                    append("h")
                }
            }
            append(TimeUnit.MILLISECONDS.toMinutes((item.leaveDuration ?: 0) * 1000) % 60)
            append("min")
        }
        holder.getView<TextView>(R.id.tv_leave_count_value).text = item.leaveCount ?: "0"
        holder.getView<TextView>(R.id.tv_income_value).text = formatAmount(item.income ?: 0, false)
        // A null or empty list hides the whole supporters section, including the bubble and detail
        // link.
        if (item.supportList.isNullOrEmpty()) {
            setSupportsVisible(holder, false)
        } else {
            setSupportsVisible(holder, true)
            supportViewIds.forEachIndexed { index, id ->
                val supportLayout = holder.getView<View>(id)
                // Slots past the list size are hidden. For example, two supporters hide support_3,
                // which also keeps BubbleClickListener from indexing past the list.
                setViewVisible(supportLayout, index < item.supportList?.size ?: 0)
                if (index < item.supportList?.size ?: 0) {
                    val avatar = supportLayout.findViewById<ImageView>(R.id.iv_avatar)
                    val support = item.supportList!![index]
                    loadAvatar(avatar, support.gender, support.profileImage, false)
                }
            }
            // Hides any bubble a tap left open on this holder's previous item.
            setViewVisible(holder.getView(R.id.tv_bubble), false)
        }
    }

    fun setSupportsVisible(holder: BaseViewHolder, isVisible: Boolean) {
        setViewVisible(holder.getView(R.id.tv_supports), isVisible)
        setViewVisible(holder.getView(R.id.support_1), isVisible)
        setViewVisible(holder.getView(R.id.support_2), isVisible)
        setViewVisible(holder.getView(R.id.support_3), isVisible)
        setViewVisible(holder.getView(R.id.tv_bubble), isVisible)
        setViewVisible(holder.getView(R.id.iv_detail_arrow), isVisible)
        setViewVisible(holder.getView(R.id.tv_detail), isVisible)
        setViewVisible(holder.getView(R.id.iv_bg_detail), isVisible)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val vh = VH(parent.getItemView(R.layout.metulive_item_charm_flow_live))
        // Badges and listeners depend only on the slot, so they are set once here rather than on
        // every bind.
        supportViewIds.forEachIndexed { index, id ->
            val supportLayout = vh.getView<View>(id)
            val tvSort = supportLayout.findViewById<RoundTextView>(R.id.tv_sort)
            when (index) {
                0 -> {
                    tvSort.text = "1"
                    tvSort.setBackgroundColor(-85681)
                    setViewVisible(tvSort, true)
                }

                1 -> {
                    tvSort.text = "2"
                    tvSort.setBackgroundColor(-11564290)
                    setViewVisible(tvSort, true)
                }

                2 -> {
                    tvSort.text = "3"
                    tvSort.setBackgroundColor(-2469890)
                    setViewVisible(tvSort, true)
                }

                else -> setViewVisible(tvSort, false)
            }
            supportLayout.setOnClickListener(BubbleClickListener(vh, this, index, id))
        }
        return vh
    }

    class VH(view: View) : BaseViewHolder(view) {
        /**
         * Pending bubble hide started by BubbleClickListener, disposed on detach, on recycle, or
         * when another row is tapped.
         */
        var disposable: Disposable? = null
    }
}
