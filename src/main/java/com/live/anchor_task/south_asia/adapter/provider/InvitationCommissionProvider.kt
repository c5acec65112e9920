/*
 * Shows a tree-list row where an anchor sees invitation-commission progress, collects yesterday's
 * reward and opens an invite dialog. The row's view holder gets a Compose UI once, and that UI
 * observes the view model's gift-proportion state, so it never binds per item. Tapping the data
 * entry, a successful claim and the empty-state retry all call fetchGiftProportion, which pushes
 * fresh state back into the composable. The invite link is cached on the view model, so the
 * network call runs only until anchorInvite is set.
 */
package com.live.anchor_task.south_asia.adapter.provider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.anchor_task.AnchorTaskVM
import com.mingu.live.R
import com.fensara.live.App
import com.fensara.live.biz.live.AnchorInvite
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.agent.AgentInviteUserDialog
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.liv.usercenter.invite.InvitationCommissionBean
import com.fensara.live.biz.liv.usercenter.invite.InviteButton
import com.fensara.live.biz.liv.usercenter.invite.InviteCollectView
import com.fensara.live.biz.liv.usercenter.invite.InviteCommissionView
import com.fensara.live.biz.liv.usercenter.invite.InviteDataEntryView
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.isSuccess
import com.fensara.live.widget.compose_ui.LocalLoadingView
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The adapter picks this provider for nodes whose item type matches itemViewType, so 11 must not
 * be shared with another provider in the same adapter.
 */
class InvitationCommissionProvider(private val viewModel: AnchorTaskVM) : BaseNodeProvider() {
    override val itemViewType: Int = 11

    /**
     * Leaf node: childNode is final and always null, so subclasses cannot give this row children
     * and the tree never expands it.
     */
    open class Node : BaseNode() {
        final override val childNode: MutableList<BaseNode>?
            get() = null
    }

    /**
     * One key is used both to read reward counts from the rebate info and to tell
     * InviteCommissionView which reward it describes, so the two always agree.
     */
    private val rewardKey = "gift"

    /**
     * Built on first use during composition; its click callbacks capture viewModel, and every view
     * that receives dataBean shares this one instance.
     */
    private val dataBean by lazy {
        InvitationCommissionBean(
            R.drawable.icon_entry_commission_data,
            "Gift income in the last 30 days: ",
            "Invitation Commission",
            "Yesterday Commission",
            R.drawable.ic_charming_value,
            fetchData = {
                viewModel.fetchGiftProportion()
            },
            collectRewards = {
                ((App.ActivityTracker.topActivity() as? FragmentActivity))?.lifecycleScope?.launch {
                    // If the top activity is not a FragmentActivity, there is no scope to launch
                    // in, so a collect tap does nothing at all.
                    LoadingTask.runTask(
                        onError = {
                            ToastUtils.showToast(StringsHelper.getString("error"))
                        },
                        block = {
                            val response = LiveApiService.claimReward()
                            if (response.isSuccess()) {
                                // The refetch after the toast makes the collect view pick up the
                                // new rewarded and canGetReward flags; a failed response only
                                // shows the server's error text and leaves the state unchanged.
                                ToastUtils.showToast(StringsHelper.getString("success"))
                                viewModel.fetchGiftProportion()
                            } else {
                                ToastUtils.showToast(response.errorMessage())
                            }
                        })
                }
            })
    }

    override val layoutId: Int
        get() = R.layout.metulive_item_anchor_task_type_pk

    /**
     * Left empty because the Compose content reads its data straight from the view model rather
     * than from the bound item.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {

    }

    /**
     * Content is set once per view holder; recycled holders keep the same composition, and it
     * stays current through the collected state flow.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        viewHolder.getView<ComposeView>(R.id.cv_content).setContent {
            ContentView()
        }
    }

    @Composable
    fun ContentView() {
        // Every emission of giftProportionState recomposes ContentView, and the loading view
        // switches between its loading, empty and content displays from state.value.
        val state = viewModel.giftProportionState.collectAsState()
        LocalLoadingView(modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.color_F9F9F9)),
            result = state.value,
            retry = { viewModel.fetchGiftProportion() }) {
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth()
            ) {
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                    InviteDataEntryView(App.ActivityTracker.topActivity(), dataBean.skipIcon)
                    Spacer(modifier = Modifier.height(16.dp))
                    // The ratio is looked up by level, not by index. With levels 1, 2 and 3 and
                    // curLevel 2, rewardRatio is level 2's ratio. If no level matches, or data is
                    // still null, null is passed.
                    InviteCommissionView(
                        cycle = state.value.data?.activityCycle,
                        commission = state.value.data?.proportionLevelList?.find { it.level == state.value.data?.curLevel }?.ratio,
                        currentAll = state.value.data?.statNextCycleLevelDiamondCount,
                        needNextLevelCharm = state.value.data?.nextCycleNextLevelNeedDiamondCount,
                        nextRatio = state.value.data?.proportionLevelList?.find { it.level == state.value.data?.nextCycleLevel }?.ratio,
                        proportionLevelList = state.value.data?.proportionLevelList,
                        type = rewardKey,
                        dataBean = dataBean
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // Both counts are read with the same rewardKey, and every field here falls
                    // back to null while data has not loaded.
                    InviteCollectView(
                        rewardCount = state.value.data?.todayDayRebateInfo?.getRewardCount(
                            rewardKey
                        ),
                        yesterdayRewardCount = state.value.data?.yesterdayRebateInfo?.getRewardCount(rewardKey),
                        yesterdayCanGetReward = state.value.data?.yesterdayRebateInfo?.canGetReward,
                        yesterdayRewarded = state.value.data?.yesterdayRebateInfo?.rewarded,
                        dataBean = dataBean
                    )
                    Spacer(modifier = Modifier.height(100.dp))
                }
            }
            // Aligned within the loading view's content scope, so the button floats over the list;
            // the 100 dp spacer at the end of the list keeps the last card from sitting under it.
            InviteButton(modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 24.dp)) {
                ((App.ActivityTracker.topActivity() as? FragmentActivity))?.let { activity ->
                    // The invite link is fetched once and reused afterwards
                    if (viewModel.anchorInvite == null) {
                        activity.lifecycleScope.launch {
                            LoadingTask.runTask(block = {
                                val linkRequest = activity.lifecycleScope.async {
                                    // The role sent depends only on whether the live strategy is
                                    // enabled.
                                    LiveApiService.inviteUrl(
                                        role = if (LiveStrategyModel.isStrategyEnabled()) "5" else "4"
                                    )
                                }
                                val invite = AnchorInvite(
                                    linkRequest.await().data?.downloadUrl,
                                    LiveUserExtraInfoModel.extraInfo?.inviteCode
                                )
                                // Cached only when a link came back, so a later tap asks again.
                                if (!invite.downloadUrl.isNullOrEmpty()) {
                                    viewModel.anchorInvite = invite
                                }

                                AgentInviteUserDialog(
                                    activity,
                                    invite.inviteCode,
                                    invite.downloadUrl,
                                    StringsHelper.getString("agent_invite_user_title")
                                ).show()
                            })
                        }
                    } else {
                        // The cached invite is reused here, so the dialog opens at once with no
                        // loading step.
                        AgentInviteUserDialog(
                            activity,
                            viewModel.anchorInvite?.inviteCode,
                            viewModel.anchorInvite?.downloadUrl,
                            StringsHelper.getString("agent_invite_user_title")
                        ).show()
                    }
                }
            }
        }
    }
}
