/*
 * Models the tabs of a host task screen as subclasses of one abstract type, each pairing a fixed
 * numeric type and a display name with a view model. A tab exposes a node built once at
 * construction through getNode, while collect builds a new node on every emission of one view
 * model flow and hands it to the caller's function. onTabSelected forwards to a view model fetch
 * method, and bindNode does nothing in any subclass.
 */
package com.live.anchor_task

import com.chad.library.adapter.base.entity.node.BaseNode
import com.live.anchor_task.south_asia.adapter.provider.HostEarningsPageProvider
import com.live.anchor_task.south_asia.adapter.provider.InvitationCommissionProvider
import com.live.anchor_task.south_asia.adapter.provider.PKPageProvider
import com.live.anchor_task.south_asia.adapter.provider.VoiceCallProvider
import com.fensara.live.biz.live.HostCenterTab
import com.fensara.live.strings.StringsHelper

abstract class TabType(val type: Int, val tabName: String) {
    // Collects the tab's flow forever, handing a fresh node to the function on every emission.
    abstract suspend fun collect(function: suspend (BaseNode) -> Unit)
    abstract fun onTabSelected()
    abstract fun bindNode(node: BaseNode)
    abstract fun getNode(): BaseNode


    /**
     * The emitted pkTaskFlow value is ignored, so each emission yields a new no-argument node that
     * is distinct from the pkNode returned by getNode.
     */
    class PK(val viewModel: AnchorTaskVM, val pkTab: HostCenterTab) : TabType(9, StringsHelper.getString("anchor_task_mid_east_type_pk")) {
        val pkNode = PKPageProvider.Node()
        override suspend fun collect(function: suspend (BaseNode) -> Unit) {
            viewModel.pkTaskFlow.collect { function(PKPageProvider.Node()) }
        }

        override fun onTabSelected() = viewModel.fetchPkInfo(pkTab)
        override fun bindNode(node: BaseNode) {}
        override fun getNode(): BaseNode = pkNode
    }

    /**
     * The tab name comes from the HostCenterTab passed in rather than from a string key, and that
     * same tab is passed to fetchVoiceTaskInfo.
     */
    class VoiceCall(val viewModel: AnchorTaskVM, val voiceCallTab: HostCenterTab) : TabType(10, voiceCallTab.tabName) {
        val voiceCallNode = VoiceCallProvider.Node()

        override suspend fun collect(function: suspend (BaseNode) -> Unit) {
            viewModel.callChatTaskState.collect { function(VoiceCallProvider.Node()) }
        }

        override fun onTabSelected() = viewModel.fetchVoiceTaskInfo(voiceCallTab)

        override fun bindNode(node: BaseNode) {}
        override fun getNode(): BaseNode = voiceCallNode
    }

    /**
     * Only this tab puts flow data into its nodes. getNode starts from emptyTaskInfo, and collect
     * wraps each emitted value, so an emission x becomes Node(x).
     */
    class HostEarnings(
        val viewModel: AnchorTaskVM,
        val hostCenterTab: HostCenterTab,
    ) : TabType(3, StringsHelper.getString("anchor_task_south_asia_host_earning")) {

        val hostEarningsNode = HostEarningsPageProvider.Node(HostEarningsPageProvider.emptyTaskInfo)

        override suspend fun collect(function: suspend (BaseNode) -> Unit) {
            viewModel.hostEarningsFlow.collect { function(HostEarningsPageProvider.Node(it)) }
        }

        override fun onTabSelected() {
            viewModel.fetchHostEarningsInfo(hostCenterTab)
        }

        override fun bindNode(node: BaseNode) {}

        override fun getNode(): BaseNode = hostEarningsNode
    }

    /**
     * No HostCenterTab is taken, so fetchGiftProportion is called without arguments, and each
     * giftProportionState value only triggers a fresh empty node.
     */
    class InvitationCommission(
        val viewModel: AnchorTaskVM,
    ) : TabType(11, StringsHelper.getString("anchor_task_mid_east_type_invitation_commission")) {

        val invitationCommissionNode = InvitationCommissionProvider.Node()
        override suspend fun collect(function: suspend (BaseNode) -> Unit) {
            viewModel.giftProportionState.collect { function(InvitationCommissionProvider.Node()) }
        }

        override fun onTabSelected() {
            viewModel.fetchGiftProportion()
        }

        override fun bindNode(node: BaseNode) {
        }

        override fun getNode(): BaseNode = invitationCommissionNode
    }
}
