/*
 * Passes a long press on a child of the container to onItemLongClick with that child's seatData
 * entry, and returns false for views outside the container.
 */
package com.fensara.live.biz.live.party.widget

import android.view.View

/**
 * @class: PartyContainerLongClickListener, 自定义长按事件分发类
 * */
class PartyContainerLongClickListener(private val container: PartyContainerView)
    : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        val index = container.indexOfChild(v)

        return if(index == -1)
            false
        else {
            // Assumes seatData is indexed in the same order as the container's children.
            container.onItemLongClick?.invoke(container.seatData[index])
            true
        }
    }
}
