/*
 * Adds each bottom label to the game banner in the user rank provider, and also to the gift
 * panel's lucky win labels while that dialog is showing.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.BottomLabel

class BottomLabelObserver(
    private val fragment: PartyRoomFragment
) : Function1<BottomLabel, Unit> {
    override fun invoke(label: BottomLabel) {
        // 将标签信息添加到中奖标签组
        fragment.binding.chatPad.binding.luckyWinBottomLabel.enqueue(label)
        
        // 如果礼物面板已打开，也将标签添加到礼物面板的中奖标签
        fragment.giftPanelDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.binding.luckyWinLabelGroup.enqueue(label)
            }
        }
    }
}
