/*
 * Shows a tip dialog for block notifications whose channel id equals the current room's channel
 * id.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveUserBlockNotifyItem

/**
 * 当前房间的封禁提示
 */
internal fun PartyRoomFragment.showBlockNotifyTip(item: LiveUserBlockNotifyItem) {
            if (item.channelId == roomItem?.channelId) {
                showUpdateTipDialog(item.tips ?: "")
            }
        }
