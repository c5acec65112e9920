/*
 * Builds a cover-chooser listener that passes each chosen cover to applyCover, with true as the
 * second argument.
 */
package com.fensara.live.biz.live.party.prepare

internal fun PartyRoomPrepareFragment.coverChosenListener(): ChooseRoomCoverPopupDialog.OnChooseCoverListener =
    object : ChooseRoomCoverPopupDialog.OnChooseCoverListener {
        override fun onCoverChosen(cover: ChooseRoomCoverPopupDialog.CoverBean) {
            applyCover(cover, true)
        }
    }
