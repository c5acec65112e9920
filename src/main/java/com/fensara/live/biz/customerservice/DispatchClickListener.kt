package com.fensara.live.biz.customerservice

import android.view.View
import com.fensara.live.biz.detail.DetailPictureIndicator
import com.fensara.live.biz.entity.StoreGoodsInfo
import com.fensara.live.biz.live.detail.v2.SingleBindingBannerAdapter
import com.fensara.live.biz.live.walls.WallLiveAdapter
import com.fensara.live.biz.recharge.link.mvp.LinkRechargeRvAdapter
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
                // The tag holds the tab index; with no tag the click is ignored.
                val pos = v.tag ?: return
                // The reselect event fires only for tab 0 when it is already selected and
                // selectionLocked is set; every other click selects the tab from the tag, not from
                // position.
                if (vh.adapter.selectedPosition == position
                    && vh.adapter.selectionLocked && position == 0
                ) {
                    // 已经选中，重复点击
                    vh.adapter.itemClickListener!!.onTabReselected()
                } else if (vh.adapter.itemClickListener != null) {
                    vh.adapter.selectedPosition = pos as Int
                    vh.adapter.itemClickListener?.onTabSelected(vh.adapter.selectedPosition)
                    vh.adapter.tabAdapter.notifyDataSetChanged()
                }
            }
            5 -> {
                val adapter = (target as LinkRechargeRvAdapter)
                if(adapter.onClickListener != null) {
                    adapter.onClickListener!!.onRechargeClick(adapter.goodsList[position] as StoreGoodsInfo)
                }
            }
            6 -> {
                val vh = (target as VipRcAdapter.VH)
                vh.adapter.itemClickListener.onItemClick(position)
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
