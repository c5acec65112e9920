/*
 * Handles clicks for a SudGameDialog: action 0 closes the game through SudGameManager, and any
 * other value hides the dialog found by tag, sets gameDialogVisible and forwards the SUD_SDK type
 * and current game id to RoomGame.
 */
package com.fensara.live.biz.game.sub_game

import android.view.View
import com.fensara.live.biz.game.OpenType
import com.fensara.live.biz.game.RoomGame

class SudGameDialogClickListener(val dialog: SudGameDialog, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> SudGameManager.closeGame(dialog.requireActivity())
            else -> {
                // 隐藏对话框但不关闭
                dialog.requireActivity()
                    .supportFragmentManager
                    .fragments
                    .firstOrNull { it.tag == "SudGameDialog" }
                    ?.let { (it as? SudGameDialog)?.dialog?.hide() }
                SudGameManager._gameDialogVisible.value = true

                val gameType = OpenType.SUD_SDK.type
                val gameInfo = SudGameManager._gameInfo.value
                // If no game info is loaded yet, mgId is passed on as null.
                RoomGame.showIfCurrent(gameType, gameInfo?.mgId)
            }
        }
    }

}
