/*
 * Opens the patrol dialog for the current party room and hides the pattern view's top bar. The
 * dialog gets the channel id, the "party" origin and the broadcaster's user id as arguments. The
 * entry patrol listener is set as its dismiss callback.
 */
package com.fensara.live.biz.live.party

import android.os.Bundle
import com.fensara.live.base.bindingadapter.setViewVisible
import com.fensara.live.biz.live.patrol.PatrolDialog
import com.fensara.live.utils.showFragment

internal class OpenPatrolDialogAction(private val fragment: PartyRoomFragment) : () -> Unit {
    override fun invoke() {
        val patrolDialog = PatrolDialog()
        patrolDialog.arguments = Bundle().apply {
            putString("channelId", fragment.searchRoomItem?.channelId)
            putString("from", "party")
            putString("broadcasterUserId", fragment.searchRoomItem?.broadcasterInfo?.userId)
        }
        patrolDialog.dismissListener =
            PartyRoomFragmentEntryPatrolModelListener(fragment)
        // The dialog is hosted on the activity's fragment manager, not the party fragment's child
        // manager.
        patrolDialog.showFragment(
            manager = fragment.requireActivity().supportFragmentManager,
            tag = "PatrolDialog"
        )
        // Every step of this chain is null-safe, so if the view model, view or binding is missing,
        // nothing is hidden.
        fragment.patternViewModel?.patternView?.binding?.topConstraintLayout?.setViewVisible(
            false
        )
    }
}
