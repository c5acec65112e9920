/*
 * Passes a panel height to the keyboard listener; any height above zero counts as shown.
 */
package com.fensara.live.biz.live.party

/**
 * 监听软键盘键盘高度变化
 */
internal fun PartyRoomFragment.onKeyboardPanelChanged(it: Int) {
            chatPadViewModel?.chatPadLayer?.mKeyboardListener?.onKeyboardChanged(it > 0, it)
        }
