/*
 * An Rx Action that dismisses the fragment's conversation dialog, allowing state loss, then clears
 * the reference so a later check sees no dialog.
 */
package com.fensara.live.biz.live.game

import io.reactivex.functions.Action

class DismissDialogAction(private val gameFragment: GameRoomFragment) : Action {
    override fun run() {
        gameFragment.conversationDialog?.dismissAllowingStateLoss()
        gameFragment.conversationDialog = null
    }
}
