/*
 * Passes a PartyBgView's three state values to PartyBg, recomposing when any changes.
 */
package com.fensara.live.biz.live.party.bg

import androidx.compose.runtime.Composable

internal class PartyBgViewContent(private val view: PartyBgView) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Format goes second and effect third, unlike PartyBgView's declaration order.
        PartyBg(
            view.bgState.value,
            view.bgFormat.value,
            view.bgEffectState.value
        )
    }
}
