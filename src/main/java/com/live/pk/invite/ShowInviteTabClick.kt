/*
 * Switches the view model's current page to the invite page.
 */
package com.live.pk.invite

class ShowInviteTabClick(private val viewModel: InvitePKViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.currentPage.value = InvitePKPage.INVITE
    }
}
