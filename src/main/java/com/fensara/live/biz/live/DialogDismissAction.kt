/*
 * An RxJava Action that dismisses and forgets the room's conversation dialog.
 */
package com.fensara.live.biz.live

import io.reactivex.functions.Action

class DialogDismissAction(
    val activity: LiveRoomActivity
) : Action {

    override fun run() {
        activity.conversationDialog?.dismissAllowingStateLoss()
        activity.conversationDialog = null
    }
}
