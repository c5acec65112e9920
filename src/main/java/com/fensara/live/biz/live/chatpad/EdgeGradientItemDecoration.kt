/*
 * Fades one edge band of a RecyclerView to transparent. onDraw computes the band, rebuilds the
 * gradient only when the band changes, and opens an offscreen layer over the whole list before the
 * items draw. onDrawOver then paints the gradient over the band with DST_IN and restores the
 * layer. The two calls must pair each frame because they share savedLayerId.
 */
package com.fensara.live.biz.live.chatpad

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import androidx.recyclerview.widget.RecyclerView

/**
 * edge 1 gives a full-width horizontal band; any other value gives a full-height vertical band.
 * fromStart places the band at the top or left. With width 1080, height 600, edgeSize 40,
 * fromStart false and edge 1, the band is (0, 560, 1080, 600).
 */
class EdgeGradientItemDecoration(
    private val edgeSize: Float,
    private val fromStart: Boolean,
    private val edge: Int
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().also {
        it.isAntiAlias = true
    }
    private var gradient: LinearGradient? = null
    private val clipRect = RectF()
    private val edgeRect = RectF()
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

    private var savedLayerId = 0

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        when {
            fromStart && edge == 1 -> {
                edgeRect.set(0f, 0f, parent.width.toFloat(), edgeSize)
            }

            fromStart && edge != 1 -> {
                edgeRect.set(0f, 0f, edgeSize, parent.height.toFloat())
            }

            !fromStart && edge == 1 -> {
                edgeRect.set(0f, parent.height - edgeSize, parent.width.toFloat(), parent.height.toFloat())
            }

            !fromStart && edge != 1 -> {
                edgeRect.set(parent.width - edgeSize, 0f, parent.width.toFloat(), parent.height.toFloat())
            }
        }

        // Caching the gradient means a new shader is allocated only when the band moves, for
        // example after a resize.
        if (edgeRect != clipRect) {
            clipRect.set(edgeRect)

            val left = clipRect.left
            val top = clipRect.top
            // For edge 1, right equals left, so the gradient runs straight down the band from top
            // to bottom.
            val right = if (edge == 1) clipRect.left else clipRect.right
            // This collapses for any edge other than 1, so a vertical band fades from left to right.
            val bottom = if (edge != 1) clipRect.top else clipRect.bottom

            // With fromStart, the gradient goes from transparent at the outer edge to opaque
            // inward, so items vanish at the list's edge. The reverse order gives the same effect
            // for the far edge.
            val gradientPositions = intArrayOf(
                if (fromStart) Color.TRANSPARENT else Color.BLACK,
                if (fromStart) Color.BLACK else Color.TRANSPARENT
            )

            gradient = LinearGradient(
                left, top, right, bottom,
                gradientPositions, null,
                Shader.TileMode.CLAMP
            )
        }

        savedLayerId = c.saveLayer(
            0f, 0f,
            parent.width.toFloat(), parent.height.toFloat(),
            paint
        )
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        paint.xfermode = xfermode
        paint.shader = gradient
        // DST_IN keeps layer pixels scaled by the gradient's alpha only inside clipRect.
        // Everything outside the band is untouched.
        c.drawRect(clipRect, paint)
        // The same paint is passed to saveLayer on the next frame. Leaving DST_IN set would change
        // how that layer composites.
        paint.xfermode = null

        c.restoreToCount(savedLayerId)
    }

}
