/*
 * Binds tab labels given as plain strings. Only the entry at data position 0 is styled as
 * selected, with bold 16sp text and a visible underline. Every other tab is regular 14sp with its
 * underline hidden.
 */
package com.live.user_center.wallet.charm_v2.adapter

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setViewVisible

class CategoryAdapter protected constructor() : BaseQuickAdapter<String, BaseViewHolder>(0, null) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // The first category is shown as selected
        val isSelected = getItemPosition(item) == 0
        with(holder.getView<TextView>(R.id.tv_tab_time)) {
            text = item
            typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            textSize = if (isSelected) 16f else 14f
        }
        // The underline uses the same flag as the text style, so the two always agree.
        setViewVisible(holder.getView<ImageView>(R.id.tv_tab_underline), isSelected)
    }
}
