/*
 * Click handler for one entry-fee option that writes that option's fee to the view model only when
 * it differs from the current selection.
 */
package com.fensara.live.biz.game.turntable

import androidx.compose.runtime.State

class GameFeeListViewNoRippleClickableLambda(
    private val entranceFee: State<Long?>,
    private val list: List<Long>,
    private val index: Int,
    private val dialog: TurntableGameDialog
) : () -> Unit {
    override fun invoke() {
        if (entranceFee.value != list[index]) {
            dialog.viewModel.entranceFee.value = list[index]
        }
    }
}
