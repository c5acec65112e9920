/*
 * Refreshes the showing rank dialog on every emission; the Boolean value, even false or null, is
 * ignored.
 */
package com.fensara.live.biz.live.party

/**
 * 游戏榜单刷新观察者
 * 处理游戏排行榜刷新
 */
class GameRankRefreshObserver(
    private val fragment: PartyRoomFragment
) : (Boolean?) -> Unit {
    
    override fun invoke(success: Boolean?) {
        // 刷新游戏排行榜
        fragment.rankDialogRef?.get()?.let { dialog ->
            if (dialog.isShowing) {
                dialog.refresh()
            }
        }
    }
}
