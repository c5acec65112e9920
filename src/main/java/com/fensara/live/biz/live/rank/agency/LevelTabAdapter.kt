/*
 * Shows agency level tabs as icon-and-name cells, with at most one cell selected. The selection is
 * kept as an adapter position, and changing it rebinds the old and new cells. convert turns a
 * position match into the view selected state. The color list and state drawable built in
 * onCreateViewHolder then map that state to text color and background.
 */
package com.fensara.live.biz.live.rank.agency

import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mingu.live.R
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.AgencyLevel

class LevelTabAdapter(
  data: MutableList<AgencyLevel>,
) : BaseQuickAdapter<AgencyLevel, BaseViewHolder>(R.layout.item_agency_rank_level_tab, data) {

  /**
   * -1 means no tab is selected, so no bound cell matches in convert.
   */
  var selectedPosition = -1
    set(position) {
      val pre = field
      field = position
      // Both the previous and the new position are refreshed, so the old cell loses its selected
      // look and the new one gains it.
      notifyItemChanged(pre)
      notifyItemChanged(field)
    }

  override fun convert(holder: BaseViewHolder, item: AgencyLevel) {
    // Selection follows the position, not the AgencyLevel item, so the cell at the stored index
    // shows as selected whatever level it holds.
    val isSelected = selectedPosition == holder.bindingAdapterPosition
    holder.itemView.isSelected = isSelected
    holder.getView<ImageView>(R.id.iv_level).run {
      GlideApp.with(this).load(item.levelIcon).into(this)
    }
    holder.getView<TextView>(R.id.tv_level).run {
      text = item.briefLevelName
      this.isSelected = isSelected
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    val holder = super.onCreateViewHolder(parent, viewType)
    holder.getView<TextView>(R.id.tv_level).run {
      // ColorStateList takes the first matching state set: selected cells get the first color, and
      // the empty-state entry matches every other cell.
      setTextColor(
        ColorStateList(
          arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(0)),
          intArrayOf(0xFF681D00.toInt(), 0xFFDAC99D.toInt()),
        ),
      )
    }
    holder.itemView.background = StateListDrawable().apply {
      addState(
        intArrayOf(android.R.attr.state_selected),
        ContextCompat.getDrawable(parent.context, com.fensara.live.R.drawable.ic_agency_rank_tab_level_item_bg_selected),
      )
      // The empty state set goes last because StateListDrawable uses the first matching entry;
      // placed first, it would match every state and hide the selected background.
      addState(
        intArrayOf(),
        ContextCompat.getDrawable(parent.context, com.fensara.live.R.drawable.ic_agency_rank_tab_level_item_bg),
      )
    }
    return holder
  }
}
