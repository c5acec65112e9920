/*
 * Returns a suspend callback that copies the chosen background's fields into the fragment's state;
 * a null background clears all three.
 */
package com.fensara.live.biz.live.party.prepare

import com.fensara.live.biz.live.PartyBgInfo

internal fun PartyRoomPrepareFragment.onPartyBgChanged(): suspend (PartyBgInfo?) -> Unit = {
    bgImage = it?.img
    bgFormat = it?.format
    bgEffectFile = it?.effectFile
}
