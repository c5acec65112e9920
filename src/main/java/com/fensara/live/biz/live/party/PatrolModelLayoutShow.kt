/*
 * Shows the pattern view's top constraint layout; if any link in the chain from fragment is null,
 * the call does nothing.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.base.bindingadapter.setVisible

internal class PatrolModelLayoutShow(private val fragment: PartyRoomFragment): () -> Unit {
    override fun invoke() {
        fragment.patternViewModel?.patternView?.binding?.topConstraintLayout?.setVisible(true)
    }
}
