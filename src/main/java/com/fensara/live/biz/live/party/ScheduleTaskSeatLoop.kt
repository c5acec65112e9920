/*
 * Each tick launches in the activity's lifecycle scope and starts the seat-list loop in roomScope
 * unless the stored roomJob is still active.
 */
package com.fensara.live.biz.live.party

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class ScheduleTaskSeatLoop(private val fragment: PartyRoomFragment) : (Long) -> Unit {
    override fun invoke(tick: Long) {
        fragment.activity?.lifecycleScope?.launch {
            PartyRoomManager.roomJob.let { job ->
                if (job != null && job.isActive) {
                    job.toString()
                } else {
                    // A null roomScope leaves roomJob null, so the next tick tries again.
                    PartyRoomManager.roomJob = PartyRoomManager.roomScope?.launch {
                        PartyRoomManager.loopSeatList()
                    }
                }
            }
        }
    }
}
