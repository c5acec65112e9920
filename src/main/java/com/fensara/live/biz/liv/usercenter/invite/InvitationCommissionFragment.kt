/*
 * Shows a commission or rebate screen in Compose inside a fragment, with the mode chosen by the
 * "type" argument. A lazily built InvitationCommissionBean holds that mode's icon, labels, a
 * loader that asks the view model for proportion data, and a claim action that posts to the server
 * and reloads on success. onCreateView starts the first load, and ContentView collects the view
 * model's resultState to draw the level card, the reward card and an invite button. The invite
 * link is fetched on the first tap and kept on the view model, so later taps open the dialog
 * without a request.
 */
package com.fensara.live.biz.liv.usercenter.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.AnchorInvite
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.agent.AgentInviteUserDialog
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMsg
import com.fensara.live.utils.isSuccess
import com.fensara.live.widget.compose_ui.LocalLoadingView
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class InvitationCommissionFragment : Fragment() {

    /**
     * A missing or null argument gives an empty string, and only the exact value "gift" picks the
     * gift branch, so any other value shows the game screen.
     */
    private val type: String by lazy { arguments?.getString("type") ?: "" }

    /**
     * Scoped to this fragment's ViewModelStore, so resultState and the cached anchorInvite outlive
     * view recreation, such as a rotation.
     */
    private val viewModel: InvitationCommissionViewModel by lazy {
        ViewModelProvider(this).get(InvitationCommissionViewModel::class.java)
    }

    /**
     * Built on first access, which is the fetchData call in onCreateView; its lambdas capture
     * viewModel and lifecycleScope, so it must not be touched before the fragment is attached.
     */
    private val dataBean: InvitationCommissionBean by lazy {
        if (type == "gift") {
            InvitationCommissionBean(
                R.drawable.icon_entry_commission_data, "Gift income in the last 30 days: ",
                "Invitation Commission", "Yesterday Commission",
                R.drawable.ic_charming_value, {
                    // This first lambda is the loader, reused by onCreateView and by the loading
                    // view's retry.
                    viewModel.fetchGiftProportion()
                },
                {
                    // The claim runs in lifecycleScope, so it is cancelled when the fragment is
                    // destroyed; runTask's onError toasts a generic error for failures, while a
                    // server-side failure toasts the returned message instead.
                    lifecycleScope.launch {
                        LoadingTask.runTask(onError = { ToastUtils.show(StringsHelper.get("error")) }) {
                            val result = LiveApiService.fetchGiftCommission()
                            if (result.isSuccess()) {
                                ToastUtils.show(StringsHelper.get("success"))
                                // A reload after a successful claim lets the reward card show the
                                // new claimed state.
                                viewModel.fetchGiftProportion()
                            } else {
                                ToastUtils.show(result.errorMsg())
                            }
                        }
                    }
                }
            )
        } else {
            InvitationCommissionBean(
                R.drawable.icon_entry_rebate_data, "Valid bets in the last 30 days: ",
                "Game Rebate", "Yesterday Rebate",
                R.drawable.ic_live_diamonds, {
                    viewModel.fetchGameProportion()
                },
                {
                    lifecycleScope.launch {
                        LoadingTask.runTask(onError = { ToastUtils.show(StringsHelper.get("error")) }) {
                            // The game claim builds the Retrofit service directly and sends the
                            // current user id; its success and failure handling matches the gift
                            // claim.
                            val result = RetrofitManager.create(LiveApiService.HOST, LiveApi::class.java)
                                .fetchGameCommission(AccountModel.getUserId())
                            if (result.isSuccess()) {
                                ToastUtils.show(StringsHelper.get("success"))
                                viewModel.fetchGameProportion()
                            } else {
                                ToastUtils.show(result.errorMsg())
                            }
                        }
                    }
                }
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on every view creation, so coming back from the back stack loads fresh data.
        dataBean.fetchData()
        return ComposeView(requireActivity()).apply { setContent { ContentView() } }
    }

    @Composable
    fun ContentView() {
        // Every emission of resultState recomposes this tree, and info.value is read again for
        // each card argument.
        val info = viewModel.resultState.collectAsState()
        // The retry lambda reloads through the same dataBean loader, so it always uses the current
        // mode.
        LocalLoadingView(
            Modifier.fillMaxSize().background(colorResource(com.mingu.live.R.color.color_F9F9F9)),
            info.value,
            { dataBean.fetchData() }
        ) {
            LazyColumn(Modifier.padding(horizontal = 12.dp).fillMaxSize()) {
                item {
                    Spacer(Modifier.height(16.dp))
                    CommissionEntry(requireActivity(), dataBean.entryIcon)
                    Spacer(Modifier.height(16.dp))
                    // Each ratio is found by matching a level number in proportionLevelList: with
                    // curLevel 2 and levels 1 and 2 carrying ratios a and b, the current ratio is
                    // b. With no match or no data, the value is null.
                    ProportionLevelCard(
                        info.value.data?.activityCycle,
                        info.value.data?.proportionLevelList?.firstOrNull { info.value.data?.curLevel == it.level }?.ratio,
                        info.value.data?.statNextCycleLevelDiamondCount,
                        info.value.data?.nextCycleNextLevelNeedDiamondCount,
                        info.value.data?.proportionLevelList?.firstOrNull { info.value.data?.nextCycleNextLevel == it.level }?.ratio,
                        info.value.data?.proportionLevelList,
                        type,
                        dataBean
                    )
                    Spacer(Modifier.height(12.dp))
                    // Today's and yesterday's counts both receive type, so the amounts follow the
                    // same mode as the rest of the screen.
                    RebateRewardCard(
                        info.value.data?.todayDayRebateInfo?.getRewardCount(type),
                        info.value.data?.yesterdayRebateInfo?.getRewardCount(type),
                        info.value.data?.yesterdayRebateInfo?.canGetReward,
                        info.value.data?.yesterdayRebateInfo?.rewarded,
                        dataBean
                    )
                    // The tall bottom spacer lets the last card scroll clear of the InviteButton,
                    // which is aligned over the bottom of the list.
                    Spacer(Modifier.height(100.dp))
                }
            }
            InviteButton(
                Modifier.align(Alignment.BottomCenter).padding(bottom = 24.dp),
                {
                    // A null cache means no link has been loaded yet; once it is set, taps skip
                    // the network.
                    if (viewModel.anchorInvite == null) {
                        // Load the invite link once, cache it, then show the dialog
                        lifecycleScope.launch {
                            LoadingTask.runTask {
                                // The async result is awaited at once, so the request runs in
                                // sequence; the chosen argument depends only on whether the
                                // strategy is enabled.
                                val linkRequest = lifecycleScope.async {
                                    LiveApiService.getInviteUrl(if (LiveStrategyModel.isStrategyEnabled()) "5" else "4")
                                }
                                // The cache is stored even when data or downloadUrl is null, so
                                // later taps show the dialog with a null link rather than asking
                                // again.
                                viewModel.anchorInvite = AnchorInvite(
                                    linkRequest.await().data?.downloadUrl,
                                    LiveUserExtraInfoModel.userInfoExtra?.inviteCode
                                )
                                AgentInviteUserDialog(
                                    requireActivity(),
                                    viewModel.anchorInvite?.inviteCode,
                                    viewModel.anchorInvite?.downloadUrl,
                                    StringsHelper.get("agent_invite_user_title")
                                ).show()
                            }
                        }
                    } else {
                        // Cached path: the dialog opens at once with the stored code and link.
                        AgentInviteUserDialog(
                            requireActivity(),
                            viewModel.anchorInvite?.inviteCode,
                            viewModel.anchorInvite?.downloadUrl,
                            StringsHelper.get("agent_invite_user_title")
                        ).show()
                    }
                }
            )
        }
    }
}
