/*
 * Returns a callback that records the chosen party type and shows its label and icon from
 * typeInfos.
 */
package com.fensara.live.biz.live.party.prepare

internal fun PartyRoomPrepareFragment.onPartyTypeSelected(): (String) -> Unit = { type ->
    partyType = type
    tvTypeValue.text = PartyRoomPrepareFragment.typeInfos[type]?.first
    PartyRoomPrepareFragment.typeInfos[partyType]?.second.let {
        if (it != null) ivTypeValue.setImageResource(it) else ivTypeValue.setImageDrawable(null)
    }
}
