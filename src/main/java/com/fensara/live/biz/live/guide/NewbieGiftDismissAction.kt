/*
 * Dismisses the dialog through dismissAllowingStateLoss, which still works after the host's state
 * has been saved.
 */
package com.fensara.live.biz.live.guide

internal class NewbieGiftDismissAction(
    private val dialog: InduceSendNewbieGiftDialog
) : Function0<Unit> {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }
}
