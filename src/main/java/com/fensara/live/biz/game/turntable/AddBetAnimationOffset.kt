/*
 * Turns the animated X/Y position and the measured item size into a pixel offset for the item,
 * which ItemSizeCapture fills in.
 */
package com.fensara.live.biz.game.turntable

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class AddBetAnimationOffset(private val animatedX: Animatable<Float, AnimationVector1D>, private val animatedY: Animatable<Float, AnimationVector1D>, private val itemSize: MutableState<Size>) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // The item is placed so the animated point lands two-thirds across and halfway down it.
        // For example, with x=150, y=100 and a 60x40 item, this gives (110, 80).
        return IntOffset(
            (animatedX.value - itemSize.value.width / 3 * 2).toInt(),
            (animatedY.value - itemSize.value.height / 2).toInt()
        )
    }
}
