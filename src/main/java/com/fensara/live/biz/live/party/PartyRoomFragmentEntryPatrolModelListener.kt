/*
 * Dismiss callback given to the patrol dialog; its invoke performs no action.
 */
package com.fensara.live.biz.live.party

internal class PartyRoomFragmentEntryPatrolModelListener(private val fragment: PartyRoomFragment) : () -> Unit {
        override fun invoke() {
        }
    }
