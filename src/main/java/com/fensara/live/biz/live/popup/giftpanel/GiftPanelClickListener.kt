/*
 * Handles three kinds of clicks through one listener, and the constructor picks the mode. Mode 0
 * is a gift item click in GiftListAdapter, mode 1 is the send action for a gift item, and mode 2
 * is an action in a FragmentCallRecord popup. The two gift constructors take the same types and
 * differ only in the order of view holder and gift. Each constructor stores its arguments in Any
 * fields, which onClick casts back according to its mode.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.view.View
import android.widget.PopupWindow
import com.galderen.base.FLog
import com.fensara.live.biz.entity.CallRecordInfo
import com.fensara.live.biz.im.callrecord.FragmentCallRecord
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import kotlin.jvm.internal.Ref

/**
 * 礼物面板点击
 */
class GiftPanelClickListener : View.OnClickListener {

    /**
     * 0为礼物条目点击 1为发送礼物 2为通话记录弹窗操作
     */
    private val mode: Int
    /**
     * Depending on the constructor, these hold the adapter or fragment, the position, the gift
     * holder or record, and the view holder or popup.
     */
    private val owner: Any
    private val index: Int
    private val item: Any
    private val wearer: Any

    constructor(
        owner: GiftListAdapter,
        gift: Ref.ObjectRef<GiftItemBean?>,
        vh: GiftListAdapter.NormalGiftItemViewHolder,
        position: Int
    ) : super() {
        this.mode = 0
        this.owner = owner
        this.index = position
        this.item = gift
        this.wearer = vh
    }

    constructor(
        owner: GiftListAdapter,
        vh: GiftListAdapter.NormalGiftItemViewHolder,
        gift: Ref.ObjectRef<GiftItemBean?>,
        position: Int
    ) : super() {
        this.mode = 1
        this.owner = owner
        this.index = position
        this.item = gift
        this.wearer = vh
    }

    constructor(
        owner: FragmentCallRecord,
        index: Int,
        item: CallRecordInfo,
        wearer: PopupWindow
    ) : super() {
        this.mode = 2
        this.owner = owner
        this.index = index
        this.item = item
        this.wearer = wearer
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val adapter = owner as GiftListAdapter
                val position = index
                // The gift is read from the Ref holder at click time, so it is the holder's value
                // then, not when the listener was made.
                val gift = item as Ref.ObjectRef<GiftItemBean>
                val vh = wearer as GiftListAdapter.NormalGiftItemViewHolder
                // 礼物等级不满足
                if (!adapter.canUnlock(gift.element)) {
                    ToastUtils.show(StringsHelper.get("gift_level_limit"))
                    return
                }
                // 礼物已经被选中再次点击发出礼物
                if (gift.element.isSelect) {
                    adapter.onGiftItemClick(vh, gift.element, position)
                } else {
                    // 礼物没选中则选中礼物
                    for (item in adapter.gifts.orEmpty()) {
                        if (item.id == gift.element.id) {
                            item.isSelect = true
                            FLog.info(
                                "LiveGiftAdapter",
                                " gift.isSelect" + item.id
                            )
                        } else {
                            item.isSelect = false
                        }
                    }
                    // Skipped when no onGiftClickListener is set.
                    adapter.onGiftClickListener?.onGiftClickWithTab(
                        gift.element,
                        vh.binding.gift1,
                        adapter.giftTab
                    )
                    // The old selectedPosition is refreshed before it is overwritten. Swapping
                    // these lines would redraw the new item twice and leave the old one looking
                    // selected.
                    adapter.notifyItemChanged(position)
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    adapter.selectedPosition = position
                }
            }

            1 -> {
                val adapter = owner as GiftListAdapter
                val vh = wearer as GiftListAdapter.NormalGiftItemViewHolder
                val gift = item as Ref.ObjectRef<GiftItemBean>
                val position = index
                adapter.onGiftItemClick(vh, gift.element, position)
            }

            else -> {
                // Any mode other than 0 or 1 lands here, and only the call-record constructor sets
                // such a mode (2).
                val adapter = this.owner as FragmentCallRecord
                val position = index
                val item = item as CallRecordInfo
                val parent = wearer as PopupWindow
                adapter.removeRecord(position, item, parent)
            }
        }
    }
}
