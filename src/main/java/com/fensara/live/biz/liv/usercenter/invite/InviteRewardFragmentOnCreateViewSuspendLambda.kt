/*
 * Takes the tab list without reading its contents; it only closes the fragment's loading dialog.
 */
package com.fensara.live.biz.liv.usercenter.invite

/**
 * Tab list collector started in [InviteRewardFragment.onCreateView]: hides the loading dialog once the tabs arrive.
 */
internal class InviteRewardFragmentOnCreateViewSuspendLambda(
    private val fragment: InviteRewardFragment,
) : suspend (List<InviteTab>) -> Unit {

    override suspend fun invoke(tabs: List<InviteTab>) {
        // The isShowing check makes later emissions do nothing once the dialog is gone.
        if (fragment.loadingDialog.dialog?.isShowing == true) {
            fragment.loadingDialog.dismissDialog()
        }
    }
}
