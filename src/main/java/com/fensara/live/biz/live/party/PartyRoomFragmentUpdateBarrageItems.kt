/*
 * Replaces the toolbar's barrage items, which onSendBarrageResult later searches to decrement counts.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveItemInfo

/**
 * 更新弹幕数量
 */
internal fun PartyRoomFragment.updateBarrageItems(it: List<LiveItemInfo>?) {
            patternView?.binding?.inputToolBar?.barrageItems = it
        }
