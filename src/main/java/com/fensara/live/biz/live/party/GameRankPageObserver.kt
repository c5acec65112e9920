/*
 * Hands each rank page to the fragment's rank dialog; nothing happens when the reference is empty,
 * the dialog is gone, or it is hidden.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.party.popup.rank.GameRankViewModel

/**
 * 游戏榜单页面信息观察者
 * 处理游戏排行榜页面数据更新
 */
class GameRankPageObserver(
    private val fragment: PartyRoomFragment
) : (GameRankViewModel.PageInfo) -> Unit {
    
    override fun invoke(pageInfo: GameRankViewModel.PageInfo) {
        // 显示游戏排行榜数据
        fragment.rankDialogRef?.get()?.let { dialog ->
            if (dialog.isShowing) {
                dialog.showRanks(pageInfo)
            }
        }
    }
}
