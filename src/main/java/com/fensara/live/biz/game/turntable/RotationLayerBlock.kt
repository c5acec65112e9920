/*
 * A graphics-layer block that reads rotationState each time it runs and hands the value to rotationZ.
 */
package com.fensara.live.biz.game.turntable

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class RotationLayerBlock(val rotationState: State<Float>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.rotationZ = rotationState.value
    }
}
