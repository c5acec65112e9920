/*
 * Runs once per waiting-timer tick. It stores the tick value in the elapsed
 * counter and the optional countdown timer, and shows the random PK dialog when the elapsed
 * counter goes negative. It also requests the PK result whenever the tick is a multiple of the
 * configured polling interval.
 */
package com.live

import com.live.pk.PKStatus
import com.live.pk.invite.RandomlyPKDialog
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.utils.showDialog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles each timer tick while waiting for a PK: updates the counters,
 * offers a random PK and polls the PK result at the configured interval.
 */
internal class PkWaitingCollector(private val owner: AnchorLiveRoomActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The random PK dialog appears only on the tick where the counter crosses below zero with
        // no PK running. On later ticks the counter is already negative, so this branch is
        // skipped.
        if (owner.pkViewModel.elapsedSeconds.value >= 0) {
            owner.pkViewModel.elapsedSeconds.value = value
            if (owner.pkViewModel.elapsedSeconds.value < 0 && owner.pkViewModel.pkStatus.value != PKStatus.PKING) {
                val randomlyPKDialog = RandomlyPKDialog()
                showDialog(randomlyPKDialog, owner.supportFragmentManager, "RandomlyPKDialog")

            }
        }
        owner.pkViewModel.countdownTimer?.apply {
            if (this.value >= 0) {
                this.value = value
            }
        }
        // With an interval of 3, the result is fetched at ticks 0, 3, 6 and so on. Without a
        // config, it is fetched on every even tick.
        if (value % (LiveStrategyModel.pkConfig?.waitingPkResultPollingIntervalSeconds
                ?: 2) == 0
        ) {
            owner.pkViewModel.fetchPKResult(null, AccountModel.userId.orEmpty())
        }
    }
}
