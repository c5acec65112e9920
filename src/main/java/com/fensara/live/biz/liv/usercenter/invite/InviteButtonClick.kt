/*
 * Click action for the invite reward screen's main button. It is a plain () -> Unit, so it can be
 * passed anywhere a no-argument callback is expected. On each click it maps the selected index to
 * an InviteTab. The user and game tabs show AgentInviteUserDialog; when no invite link is cached
 * in the fragment's view model, it fetches one and caches it first. The broadcaster and guide tabs
 * show InviteHostOrSubAgencyDialog with links from that tab's live data.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.live.AnchorInvite
import com.fensara.live.biz.live.InviteUrl
import com.fensara.live.biz.live.agent.AgentInviteUserDialog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class InviteButtonClick(
    val titleList: List<InviteTab>,
    val current: State<Int>,
    val fragment: InviteRewardFragment
) : () -> Unit {

    override fun invoke() {
        // current.value is read inside invoke, so the tab is the one selected at click time. An
        // index outside titleList gives null from getOrNull and falls to the empty else branch.
        when (val selectedTab = titleList.getOrNull(current.value)) {

            InviteTab.INVITE_USER, InviteTab.INVITE_GAME -> {
                if (selectedTab == InviteTab.INVITE_USER) {
                    LiveLogHelper.instance.log(LiveLogType.ClickInviteFriendNow)
                }
                val copySTR =
                    if (selectedTab == InviteTab.INVITE_USER) "agent_invite_user_title" else "agent_invite_game_title"
                val localCopy = StringsHelper.getString(copySTR)
                // anchorInvite acts as a cache: once assigned, even with a null downloadUrl or
                // inviteCode, later clicks take the else branch and skip the request.
                if (fragment.viewModel.anchorInvite == null) {
                    // No invite link cached yet: request it, then show the dialog
                    fragment.lifecycleScope.launch {
                        LoadingTask.runTask {
                            val requestLink =
                                fragment.lifecycleScope.async {
                                    requestInviteLink()
                                }
                            val model = fragment.viewModel
                            val response: BaseResponse<InviteUrl> = requestLink.await()

                            // Only the download URL comes from the response. The invite code is
                            // taken from the current user's extra info, and either may be null.
                            model.anchorInvite = AnchorInvite(
                                response.data?.downloadUrl,
                                LiveUserExtraInfoModel.currentUserExtra?.inviteCode
                            )
                            AgentInviteUserDialog(
                                fragment.requireActivity(),
                                fragment.viewModel.anchorInvite?.inviteCode,
                                fragment.viewModel.anchorInvite?.downloadUrl,
                                localCopy
                            ).show()
                        }
                    }
                } else {
                    AgentInviteUserDialog(
                        fragment.requireActivity(),
                        fragment.viewModel.anchorInvite?.inviteCode,
                        fragment.viewModel.anchorInvite?.downloadUrl,
                        localCopy
                    ).show()
                }
            }

            InviteTab.INVITE_BROADCASTER, InviteTab.INVITE_GUIDE -> {
                // Broadcaster logs ClickInviteHostNow; guide logs ClickInviteAgencyNow.
                LiveLogHelper.instance.log(if (selectedTab == InviteTab.INVITE_BROADCASTER) LiveLogType.ClickInviteHostNow else LiveLogType.ClickInviteAgencyNow)

                // Both links are read from the selected tab's data, and missing data becomes an
                // empty string rather than null.
                val inviteBroadcasterLink =
                    fragment.viewModel.getTabLiveData(selectedTab).value?.data?.inviteBroadcasterLink ?: ""
                val agencyStr =
                    fragment.viewModel.getTabLiveData(selectedTab).value?.data?.inviteGuildLink ?: ""
                // The index passed to the dialog is 0 for INVITE_BROADCASTER and 1 for
                // INVITE_GUIDE.
                val localSelectInx = if (selectedTab == InviteTab.INVITE_BROADCASTER) {
                    0
                } else {
                    1
                }
                // Shown through the activity's supportFragmentManager under a fixed tag.
                InviteHostOrSubAgencyDialog(
                    inviteBroadcasterLink,
                    agencyStr,
                    localSelectInx
                ).show(
                    fragment.requireActivity().supportFragmentManager,
                    "InviteHostOrSubAgencyDialog"
                )
            }

            else -> {}
        }
    }
}
