/*
 * Draw-scope callback that paints an optional Drawable as a background stretched over the whole
 * draw area.
 */
package com.fensara.live.biz.live.guide

import android.graphics.drawable.Drawable

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas

class BackgroundDrawScopeLambda(
    private val bgImg: Drawable?,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawIntoCanvas {
            // Bounds are reset on every draw so the drawable follows size changes; a null drawable
            // draws nothing.
            bgImg?.setBounds(
                0, 0,
                drawScope.size.width.toInt(),
                drawScope.size.height.toInt()
            )
            bgImg?.draw(it.nativeCanvas)
        }
    }
}
