/*
 * Renders the gift panel's tab row from a list of Int codes. Each tab is a bold, centered TextView
 * built in code, which is why the base adapter gets layout id 0. convert labels each tab and marks
 * it selected when its position equals selectedPosition.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ActionTabAdapter(list: MutableList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(0, list) {
    /**
     * Changing this does not rebind anything; tabs show the new value only after the caller
     * notifies the adapter.
     */
    var selectedPosition = 0
    override fun convert(holder: BaseViewHolder, item: Int) {
        val tv: TextView = holder.getView(tabViewId)
        // Code 0 gives "Ask Gifts"; every other value gives "Send Gifts".
        tv.text = if (item == 0) "Ask Gifts" else "Send Gifts"
        tv.isSelected = selectedPosition == holder.bindingAdapterPosition
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val tv = TextView(parent.context)
        tv.setId(tabViewId)
        tv.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        tv.textSize = 13f
        tv.typeface = Typeface.DEFAULT_BOLD
        tv.gravity = Gravity.CENTER
        // State 0 matches any state, so it must come after state_selected. Selected tabs get
        // opaque white and all others white at alpha 0x4D.
        val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(0))
        val colors = intArrayOf(-0x1, 0x4DFFFFFF)
        tv.setTextColor(ColorStateList(states, colors))
        return createBaseViewHolder(tv)
    }

    companion object {
        /**
         * One id is generated per process and shared by every tab, so getView in convert finds the
         * TextView made here.
         */
        val tabViewId: Int = ViewCompat.generateViewId()
    }
}
