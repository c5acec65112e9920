/*
 * Adapter for the rank popup's tab strip, where each item is a plain label string. Rows are
 * inflated from item_live_rank_tab and bound by ShowcaseWallTabVH. Each bind compares the row's
 * position with selectedPosition to pick the highlighted or plain style. It then stores the
 * position as the label's tag and attaches a click listener built from this adapter and the
 * constant 17.
 */
package com.live.popup.rank.leaderboard

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.SingleItemBaseRecyclerViewAdapter
import com.fensara.live.databinding.ItemLiveRankTabBinding
import com.fensara.live.utils.dp
import com.uc.common.util.os.ApplicationContext
import listener.ClickListener

class RankTabAdapter protected constructor() : SingleItemBaseRecyclerViewAdapter(null, null) {
    interface OnItemClickListener {
    }

    /**
     * Index of the highlighted tab, starting with the first tab; every bind compares against it.
     */
    private var selectedPosition = 0

    override fun getLayoutId(): Int {
        return R.layout.item_live_rank_tab
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The created binding is cast, so the layout must produce an ItemLiveRankTabBinding.
        val binding = createBinding(parent) as ItemLiveRankTabBinding
        return ShowcaseWallTabVH(binding.root, binding)
    }

    inner class ShowcaseWallTabVH(itemView: View, private val binding: ItemLiveRankTabBinding) : BaseViewHolder(itemView, binding) {
        override fun bindData(context: Context, position: Int, extra: Int, data: Any?) {
            // The data must be a String, or this cast throws.
            val label = data as String
            binding.label.visibility = View.VISIBLE
            binding.icon.visibility = View.GONE
            binding.label.text = label
            // Start padding is 7dp for the first tab and 10dp for the others, with 15dp at the
            // end. The relative padding flips in right-to-left layouts.
            binding.label.setPaddingRelative(((if (position == 0) 7 else 10).dp).toInt(), 0, (15.dp).toInt(), 0)
            // The selected tab gets the select background and white text; the others lose the
            // background and use color_7E5BBC.
            if (selectedPosition == position) {
                binding.label.setBackgroundResource(R.drawable.shape_live_rank_tab_select_bg)
                binding.label.setTextColor(
                        ContextCompat.getColor(ApplicationContext.get(), R.color.white))
            } else {
                binding.label.background = null
                binding.label.setTextColor(
                        ContextCompat.getColor(ApplicationContext.get(), R.color.color_7E5BBC))
            }
            binding.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // Reset on every bind, so a recycled label always carries its current index.
            binding.label.tag = position
            binding.label.setOnClickListener(ClickListener(this@RankTabAdapter, 17))
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
