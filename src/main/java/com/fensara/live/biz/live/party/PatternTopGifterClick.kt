/*
 * Click handler that forwards the entry type "TopGifter" to the model's onTopEntryClick callback,
 * if one is set.
 */
package com.fensara.live.biz.live.party

import android.view.View

class PatternTopGifterClick(private val model: PartyRoomPatternViewModel) : (View) -> Unit {
    override fun invoke(view: View) {
        model.onTopEntryClick?.invoke("TopGifter")
    }
}
