/*
 * Click action for an invite tab: the broadcaster tab opens a fixed web page through openUrl, and
 * any other tab shows an InviteCheckDialog for that tab.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.fensara.live.utils.openUrl

class InviteTabClickAction(
    private val inviteTab: InviteTab,
    private val fragment: InviteRewardFragment,
) : () -> Unit {

    override fun invoke() {
        if (inviteTab == InviteTab.INVITE_BROADCASTER) {
            "https://newactivity.live-app.example/newHostPack".openUrl(fragment.requireActivity())
        } else {
            // The tab is set before show, so the dialog has it when it opens.
            InviteCheckDialog().apply { tab = inviteTab }
                .show(fragment.requireActivity().supportFragmentManager, "InviteCheckDialog")
        }
    }
}
