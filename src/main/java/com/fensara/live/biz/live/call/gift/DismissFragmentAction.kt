/*
 * Rx Action that dismisses the activity's conversationDialog, if any, then drops the reference.
 */
package com.fensara.live.biz.live.call.gift

import io.reactivex.functions.Action

class DismissFragmentAction(val activity: GiftCallActivity) : Action {

    override fun run() {
        activity.apply {
            conversationDialog?.dismiss()
            conversationDialog = null
        }
    }
}
