/*
 * Reacts to each new party seat list by showing it on the seat grid, adapting the input toolbar, the subtitle and any open gift
 * panel. Whether the logged-in account holds a seat decides the toolbar's micro and expression
 * buttons and its microphone icon.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.PartySeatInfo
import com.fensara.live.R
import kotlinx.coroutines.flow.FlowCollector

class PartySeatListCollector(private val fragment: PartyRoomFragment) : FlowCollector<List<PartySeatInfo>> {
    override suspend fun emit(list: List<PartySeatInfo>) {
        fragment.binding.partyContainerView.updateSeats(list)
        // With no patternViewModel the toolbar steps are skipped, but the subtitle and gift panel
        // still update.
        fragment.patternViewModel?.let { patternViewModel ->
            list.firstOrNull { it.userInfo?.userId == AccountModel.instance.userId }?.let {
                patternViewModel.patternView?.binding?.inputToolBar?.showMicro = true
                patternViewModel.patternView?.binding?.inputToolBar?.showExpression = true
            } ?: run {
                patternViewModel.patternView?.binding?.inputToolBar?.showMicro = false
                patternViewModel.patternView?.binding?.inputToolBar?.showExpression = false
            }

            patternViewModel.patternView?.binding?.inputToolBar?.binding?.btnFlying?.apply {
                // The icon shows closed unless the account's own seat reports audio open; no seat
                // or null audio counts as closed.
                val isOpen = list.firstOrNull { it.userInfo?.userId == AccountModel.instance.userId }?.audio?.open==true
                setImageResource(
                    if (isOpen) {
                        R.drawable.ic_party_room_bottom_micro_btn_open
                    } else {
                        R.drawable.ic_party_room_bottom_micro_btn_close
                    }
                )
            }
        }

    }
}
