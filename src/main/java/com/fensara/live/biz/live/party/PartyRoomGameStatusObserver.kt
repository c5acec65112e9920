/*
 * Applies a GameStatus to the party room's game pendant: it shows the pendant, hides its count and
 * status text, swaps the background when the icon changed, then re-shows the text the current
 * stage needs.
 */
package com.fensara.live.biz.live.party

import android.util.TypedValue
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.GameStatus
import com.fensara.live.utils.loadImage

class PartyRoomGameStatusObserver(
    private val fragment: PartyRoomFragment
) : (GameStatus) -> Unit {
    override fun invoke(gameStatus: GameStatus) {
        // With no pattern view model the update is dropped, and the pendant keeps its previous
        // state.
        val patternViewModel = fragment.patternViewModel ?: return

        // 确保游戏图标显示
        patternViewModel.patternView?.binding?.floatLayoutGamePendant?.setVisible(true)
        // Hiding both texts first means a stage with no branch below shows neither of them.
        patternViewModel.patternView?.binding?.tvGamePendantTimes?.setVisible(false)
        patternViewModel.patternView?.binding?.tvGameStatusDesc?.setVisible(false)
        patternViewModel.patternView?.binding?.bgGamePendantWin?.setVisible(false)

        // 游戏图标变化时更新背景图
        if (gameStatus.isGameIconChange) {
            patternViewModel.patternView?.binding?.ivGamePendantResult?.setImageDrawable(null)
            patternViewModel.patternView?.binding?.ivGamePendantResult?.loadImage(gameStatus.background)
        }

        // 根据游戏阶段更新UI
        when (gameStatus.stage) {
            // Stage 3 also shows the win background and the prize count, so a prizeText of 5
            // appears as "x5" at 10sp.
            3 -> {
                patternViewModel.patternView?.binding?.bgGamePendantWin?.setVisible(true)

                patternViewModel.patternView?.binding?.tvGamePendantTimes?.apply {
                    setVisible(true)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
                    text = "x${gameStatus.prizeText}"
                }

                patternViewModel.patternView?.binding?.tvGameStatusDesc?.apply {
                    setVisible(true)
                    text = gameStatus.stateText
                }
            }

            // Stages 1 and 2 show only the state text.
            2,
            1
                -> {
                patternViewModel.patternView?.binding?.tvGameStatusDesc?.apply {
                    setVisible(true)
                    text = gameStatus.stateText
                }
            }

            // 其他阶段不特别处理
            else -> {}
        }
    }
}
