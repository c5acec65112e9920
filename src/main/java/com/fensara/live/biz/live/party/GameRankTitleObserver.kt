/*
 * Writes each incoming string into the countdown text view of the showing rank dialog, reached
 * through tvCountdown.value.
 */
package com.fensara.live.biz.live.party

/**
 * 游戏榜单文本观察者
 * 处理游戏排行榜文本更新
 */
class GameRankTitleObserver(
    private val fragment: PartyRoomFragment
) : (String) -> Unit {
    
    override fun invoke(title: String) {
        // 更新游戏排行榜文本
        fragment.rankDialogRef?.get()?.let { dialog ->
            if (dialog.isShowing) {
                dialog.tvCountdown.text = title
            }
        }
    }
}
