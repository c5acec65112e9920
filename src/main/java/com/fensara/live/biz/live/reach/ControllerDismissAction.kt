/*
 * Adapts the controller's onDismiss into an RxJava Action, called whenever run fires.
 */
package com.fensara.live.biz.live.reach

import io.reactivex.functions.Action

class ControllerDismissAction(private val controller: LiveReachDialogController) :
    Action {
    override fun run() {
        controller.onDismiss()
    }
}
