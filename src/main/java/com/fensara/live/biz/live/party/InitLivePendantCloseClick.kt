/*
 * Click handler that hides the floating game pendant in the party-room binding, then invokes the
 * model's onGamePendantClose callback if one is set.
 */
package com.fensara.live.biz.live.party

import android.view.View
import com.fensara.live.databinding.MetulivePatternLivePartyRoomBinding
import com.fensara.live.base.bindingadapter.setVisible

class InitLivePendantCloseClick(
    private val binding: MetulivePatternLivePartyRoomBinding,
    private val model: PartyRoomPatternViewModel
) : (View) -> Unit {
    override fun invoke(v: View) {
        binding.floatLayoutGamePendant.setVisible(false)
        model.onPendantClose?.invoke()
    }
}
