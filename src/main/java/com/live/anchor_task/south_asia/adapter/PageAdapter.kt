/*
 * Builds a paged adapter from four page providers and hands each one to addNodeProvider in a fixed order.
 * The PK, voice call and invitation commission providers share the AnchorTaskVM passed in.
 * getItemType then maps every node to the view type of the provider that draws it.
 */
package com.live.anchor_task.south_asia.adapter

import com.chad.library.adapter.base.entity.node.BaseNode
import com.live.anchor_task.AnchorTaskVM
import com.live.anchor_task.BasePageAdapter
import com.live.anchor_task.south_asia.adapter.provider.HostEarningsPageProvider
import com.live.anchor_task.south_asia.adapter.provider.InvitationCommissionProvider
import com.live.anchor_task.south_asia.adapter.provider.PKPageProvider
import com.live.anchor_task.south_asia.adapter.provider.VoiceCallProvider
import com.fensara.live.biz.live.party.SouthAsiaAnchorTaskVM

class PageAdapter(taskVM: SouthAsiaAnchorTaskVM, viewModel: AnchorTaskVM) : BasePageAdapter() {

    /**
     * Created first in init; getItemType maps its Node to view type 3.
     */
    val hostEarningsPageProvider: HostEarningsPageProvider
    val pkPageProvider: PKPageProvider
    val voiceCallProvider: VoiceCallProvider
    val invitationCommissionProvider: InvitationCommissionProvider

    init {
        hostEarningsPageProvider = HostEarningsPageProvider()

        hostEarningsPageProvider.pageSelectedListener = {
            pageSelectedListener?.invoke(3)
        }

        pkPageProvider = PKPageProvider(viewModel)
        voiceCallProvider = VoiceCallProvider(viewModel)
        invitationCommissionProvider = InvitationCommissionProvider(viewModel)

        addNodeProvider(hostEarningsPageProvider)
        addNodeProvider(invitationCommissionProvider)
        addNodeProvider(pkPageProvider)
        addNodeProvider(voiceCallProvider)
    }

    /**
     * Picks the view type from the class of the node at position, so a PKPageProvider.Node gives 9
     * and any unlisted node class gives -1. The invitation commission type is read from its
     * provider instead of being fixed here. A position outside data throws
     * IndexOutOfBoundsException.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when (data[position]) {
            is HostEarningsPageProvider.Node -> 3
            is PKPageProvider.Node -> 9
            is VoiceCallProvider.Node -> 10
            is InvitationCommissionProvider.Node -> invitationCommissionProvider.itemViewType
            else -> -1
        }
    }
}
