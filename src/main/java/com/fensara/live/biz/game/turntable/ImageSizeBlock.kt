/*
 * A layout callback that stores the measured width and height into imageSize, so composables that
 * read that state pick up the laid-out size.
 */
package com.fensara.live.biz.game.turntable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates

internal class ImageSizeBlock(private val imageSize: MutableState<Size>) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        imageSize.run {
            // coordinates.size is an IntSize in pixels, so the stored Size is in pixels too.
            value = Size(coordinates.size.width.toFloat(), coordinates.size.height.toFloat())
        }
    }
}
