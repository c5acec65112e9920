/*
 * Returns a callback that records the chosen party type and shows its label and icon from
 * partyTypes.
 */
package com.fensara.live.biz.live.party.prepare

internal fun PartyRoomPrepareFragment.onPartyTypeSelected(): (String) -> Unit = { type ->
    partyType = type
    tvTypeValue.text = PartyRoomPrepareFragment.partyTypes[type]?.first
    PartyRoomPrepareFragment.partyTypes[partyType]?.second.let {
        if (it != null) ivTypeValue.setImageResource(it) else ivTypeValue.setImageDrawable(null)
    }
}
