/*
 * Sends each keyboard or emoji panel value to onKeyboardPanelChanged; a missing view skips
 * collecting.
 */
package com.fensara.live.biz.live.party

/**
 * 监听软键盘键盘高度变化
 */
internal suspend fun PartyRoomFragment.collectKeyboardPanelState() {
        patternViewModel?.patternView?.binding?.inputToolBar?.keyboardOrEmojiPanelState?.collect {
            onKeyboardPanelChanged(it)
        }
    }
