/*
 * Scheduled action that dismisses the fragment's announcement popup when one is set.
 */
package com.fensara.live.biz.live.party

internal class ScheduleTaskDismissPopup(private val fragment: PartyRoomFragment) : (Long) -> Unit {
    override fun invoke(tick: Long) {
        fragment.announcementPopup?.dismiss()
    }
}
