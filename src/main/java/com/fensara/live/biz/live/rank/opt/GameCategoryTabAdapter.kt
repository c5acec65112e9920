/*
 * Binds game categories (SuportGame items) into selectable tabs that show an icon and a name. The
 * tab at selectedPosition is marked selected and its label is drawn at full opacity, while the
 * other labels are dimmed to half.
 */
package com.fensara.live.biz.live.rank.opt

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isInvisible

import com.mingu.live.R
import com.fensara.live.biz.live.SuportGame
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.utils.loadImage

class GameCategoryTabAdapter(
    context: Context,
    listener: BaseAdapter.ItemClickListener
) : BaseEmptyAdapter<SuportGame, BaseViewHolder>(context, listener) {

    /**
     * Read only during binding, so after changing it the owner must refresh the old and new rows
     * for the highlight to move. It starts on the first tab.
     */
    var selectedPosition: Int = 0

    override fun getItemLayoutRes(viewType: Int): Int {
        return R.layout.item_rank_game_category_tab
    }

    override fun onCreateItemViewHolder(itemView: View, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolder(itemView)
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val ivCategoryIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        val tvGameCategory: TextView = itemView.findViewById(R.id.tv_game_category)
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val item = getItem(position) as SuportGame?
        item ?: return

        // Uses isInvisible rather than gone, so a tab without an icon keeps the icon's space and
        // the labels stay aligned.
        viewHolder.ivCategoryIcon.isInvisible = item.gameIcon.isNullOrEmpty()
        viewHolder.ivCategoryIcon.loadImage(item.gameIcon)
        viewHolder.tvGameCategory.text = item.gameName

        val isSelected = selectedPosition == position
        viewHolder.itemView.isSelected = isSelected
        viewHolder.tvGameCategory.alpha = if (isSelected) 1f else 0.5f
    }

}
