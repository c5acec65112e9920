/*
 * Drops the fragment's reference to the current dialog by setting it to null.
 */
package com.fensara.live.biz.live.party

/**
 * 清除当前弹窗引用
 */
internal fun PartyRoomFragment.clearCurrentDialog() {
                        currentDialog = null
                    }
