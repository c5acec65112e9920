/*
 * Records the size of a laid-out element in pixels into shared state, which AddBetAnimationOffset
 * reads.
 */
package com.fensara.live.biz.game.turntable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates

internal class ItemSizeCapture(private val itemSize: MutableState<Size>) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // Pixel ints become floats so the offset math divides without truncating.
        itemSize.value = Size(
            layoutCoordinates.size.width.toFloat(),
            layoutCoordinates.size.height.toFloat()
        )
    }
}
