/*
 * Supplies a graphics-layer block that sets nothing, so every layer property keeps its default.
 */
package com.live.pk

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object PKShowViewGraphicsLayer : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
    }
}
