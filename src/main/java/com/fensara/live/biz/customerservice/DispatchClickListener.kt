package com.fensara.live.biz.customerservice

import android.view.View
import com.fensara.live.biz.detail.DetailPictureIndicator
import com.fensara.live.biz.live.detail.v2.SingleBindingBannerAdapter
import com.fensara.live.biz.live.walls.WallLiveAdapter
import com.fensara.live.biz.vip.VipRcAdapter
import com.fensara.live.widget.BottomNavigationBar

/**
 * One listener class serves many adapters; type picks how target is cast, so a type that does not
 * match the target's class throws ClassCastException on click.
 */
class DispatchClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        when(type){
            0 -> {
                val adapter = target as CSRvAdapter
                // rechargeListener is asserted non-null, so type 0 throws if it is not set before
                // a click.
                val listener = adapter.rechargeListener!!
                adapter.items!![position]
                listener.onRechargeFinished()
            }
            1 -> {
                val adapter = target as CsContentAdapter
                adapter.onItemClickListener?.onItemClick(position)
            }
            2 -> {
                val target = target as DetailPictureIndicator
                // The host is told position + 1, not the raw position.
                target.listener.onItemClick(position+1)
            }
            3 -> {
                target as SingleBindingBannerAdapter<*, *>
            }
            4 -> {
                val vh = target as WallLiveAdapter.TabWallTabVH
                val adapter = vh.bindingAdapter as? WallLiveAdapter ?: return
                // The tag holds the tab index; with no tag the click is ignored.
                val pos = v.tag as? Int ?: return
                // Tab 0, already selected while selectionLocked is set, is reported again without
                // changing the selection; every other click selects the tab from the tag, not from
                // position.
                if (adapter.selectedPosition == position
                    && adapter.selectionLocked && position == 0
                ) {
                    // 已经选中，重复点击
                    adapter.itemClickListener?.onItemClick(position)
                } else if (adapter.itemClickListener != null) {
                    adapter.selectedPosition = pos
                    adapter.itemClickListener?.onItemClick(adapter.selectedPosition)
                    adapter.notifyDataSetChanged()
                }
            }
            // Type 5 was the link-recharge list's goods click; that adapter is not in the project
            // and nothing creates this listener with type 5.
            6 -> {
                val vh = (target as VipRcAdapter.VH)
                val adapter = vh.bindingAdapter as? VipRcAdapter ?: return
                adapter.itemClickListener?.onItemClick(position)
            }
            7 -> {
                val target = target as BottomNavigationBar
                // Tapping the selected tab only reports a reselect and does not select again;
                // otherwise setSelectedPosition takes over.
                if (position == target.getSelectedPosition()) {
                    if (target.onReselectListener != null) {
                        target.onReselectListener!!.onReselect(target.tabs[position] as BottomNavigationBar.Tab)
                    }
                } else {
                    target.setSelectedPosition(position)
                }
            }
            else -> {
                // Banner adapters report their own item clicks through their OnBannerListener.
            }
        }
    }

    val target: Any
    val position: Int
    val type: Int

    constructor(target: Any,position:Int, type: Int) : super() {
        this.target = target
        this.type = type;
        this.position = position;

    }

    /**
     * Shortcut for bottom navigation tabs; it fixes type at 7.
     */
    constructor(position: Int, target: BottomNavigationBar) : super() {
        this.target = target
        this.type = 7
        this.position = position;
    }

}
