/*
 * Copies the measured pixel size of a laid-out element into shared state, read elsewhere as the
 * progress bar's width.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

internal class AnchorPartyParentSizeListener(
    private val parentSize: MutableState<IntSize>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        parentSize.value = it.size
    }
}
