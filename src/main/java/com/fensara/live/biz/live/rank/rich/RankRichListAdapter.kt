/*
 * Shows rich-rank rows plus one trailing footer row whose text follows the paging status.
 * getItemCount adds a slot after the data and getDataItemViewType marks that slot as the footer.
 * onCreateViewHolder builds the footer itself with white 12sp text on a transparent background,
 * and other view types go to the base class, which uses getItemLayoutRes and
 * onCreateItemViewHolder. onBindViewHolder fills the footer from loadMoreStatus and sends other
 * positions to the base, which reaches onBindItem. setLoadMoreStatus stores a new status and
 * rebinds only the last position.
 */
package com.fensara.live.biz.live.rank.rich

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.mingu.live.R
import ads.ClickDispatchListener
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.LiveContributeRankData
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseEmptyAdapter.LoadMoreStatus
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.databinding.ItemRankRichBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.formatCompactNumber
import com.fensara.live.utils.getLevelFlagRes

class RankRichListAdapter(
    context: Context,
) : BaseAdapter<LiveContributeRankData, BaseViewHolder>(context, null) {

    /**
     * Starts at DEFAULT; setLoadMoreStatus is the only writer, so every change comes with a footer
     * refresh.
     */
    private var loadMoreStatus = LoadMoreStatus.DEFAULT
    fun getLoadMoreStatus() = loadMoreStatus

    override fun getItemLayoutRes(viewType: Int): Int {
        return R.layout.item_rank_rich
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The footer type is built here, so it never goes through getItemLayoutRes or
        // onCreateItemViewHolder.
        if (viewType == VIEW_TYPE_FOOTER) {
            return BaseViewHolder(inflater.inflate(R.layout.metulive_item_footer, parent, false)).apply {
                findView<View>(R.id.root).setBackgroundColor(Color.TRANSPARENT)
                (findView<View>(R.id.text) as TextView).setTextColor(parent.resources.getColor(R.color.color_ffffff, null))
                (findView<View>(R.id.text) as TextView).textSize = 12f
            }
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        val itemCount = super.getItemCount()
        // The extra slot is the footer, so an empty list shows no footer. Example: with 20 items
        // and a base count of 20 this returns 21, and position 20 is the footer.
        return if (items.isNotEmpty()) itemCount + 1 else itemCount
    }

    override fun onBindItem(vh: BaseViewHolder, position: Int) {
        val holder = vh as VH
        // The `!!` depends on footer positions never getting here, since onBindViewHolder handles
        // them first.
        val item = getItem(position)!!
        holder.binding.root.setOnClickListener(ClickDispatchListener(this, item, 22))
        holder.binding.sortText.text = item.sort?.toString()
        holder.binding.avatarWidget.apply {
            animate = false
            userId = item.userId
            avatarUrl = item.avatar
        }
        holder.binding.nicknameText.text = item.nickname

        // The value is cut to a Long before compact formatting, so any fraction is dropped; a null
        // value leaves the text null.
        holder.binding.valueText.text = item.value?.toLong()?.formatCompactNumber()
        holder.binding.levelIcon.apply {
            val flagRes = item.level.getLevelFlagRes()
            // The icon is hidden when the level maps to no flag resource and shown otherwise.
            setVisibleOrGone(flagRes != null)
            flagRes?.let { resId -> setImageResource(resId) }
        }

        item.rankActivityLabel?.apply {
            iconUrl
        }
    }

    override fun getDataItemViewType(position: Int): Int {
        // The footer sits exactly at index items.size, one past the last data row.
        return if (items.isNotEmpty() && position == items.size) VIEW_TYPE_FOOTER else VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(vh: BaseViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            val loadMoreTxt = when (loadMoreStatus) {
                // DEFAULT and COMPLETE show the same load-more prompt, and FAIL below shows empty
                // text.
                LoadMoreStatus.DEFAULT, LoadMoreStatus.COMPLETE -> {
                    StringsHelper.get("common_list_footer_load_more")
                }
                LoadMoreStatus.LOADING -> {
                    StringsHelper.get("common_list_footer_loading")
                }
                LoadMoreStatus.END -> {
                    StringsHelper.get("common_list_footer_no_more")
                }
                LoadMoreStatus.FAIL -> {
                    ""
                }
            }
            (vh.findView<View>(R.id.text) as TextView).text = loadMoreTxt
        } else {
            super.onBindViewHolder(vh, position)
        }
    }

    fun setLoadMoreStatus(status: LoadMoreStatus) {
        // Repeating the current status returns early and skips a rebind.
        if (loadMoreStatus == status) {
            return
        }
        loadMoreStatus = status
        // itemCount - 1 is the footer position whenever items is non-empty.
        notifyItemChanged(itemCount - 1)
    }

    var userClickListener: ((item: LiveContributeRankData) -> Unit)? = null

    override fun onCreateItemViewHolder(itemView: View, parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The item view must have been inflated with data binding; otherwise the `!!` throws.
        val binding = DataBindingUtil.getBinding<ItemRankRichBinding>(itemView)!!
        return VH(binding)
    }

    class VH(val binding: ItemRankRichBinding) : BaseViewHolder(binding.root)

    private companion object {
        /**
         * These are compared in getDataItemViewType and in onBindViewHolder to tell rows from the
         * footer.
         */
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_FOOTER = 1
    }
}
