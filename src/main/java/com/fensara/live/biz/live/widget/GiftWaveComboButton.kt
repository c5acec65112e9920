/*
 * Draws a filled wave shape across the view and loads a gift image as a bitmap into loadedBitmap.
 * onSizeChanged derives the wave's frequency and baseline from the view's size, and onDraw
 * rebuilds the path from them on every draw.
 */
package com.fensara.live.biz.live.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.math.min
import kotlin.math.sin

class GiftWaveComboButton(context: Context) : View(context) {
    private val animator by lazy {
        // lazy reads width on first access, so touching this before layout gives an animator from
        // 0 to 0. Each update invalidates the view so it redraws.
        ValueAnimator.ofInt(0, width).apply {
            duration = 600
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { invalidate() }
        }
    }

    private var waveY = 0f
    private var waveFrequency = 0.0
    private var wavePhase = 0f

    private val wavePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }
    private val wavePath by lazy { Path() }
    private val clipPath by lazy { Path() }
    private var loadedBitmap: Bitmap? = null

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) return

        wavePhase -= 0f / 100f
        wavePath.reset()
        wavePath.moveTo(0f, 0f)
        var x = 0f
        // Samples the curve every 20 px from the left edge up to width, then drops to the bottom
        // corners and closes the path, so the fill covers everything below the line.
        while (x <= width) {
            val y = waveY + 0f * sin(x * waveFrequency + wavePhase + 0).toDouble()
            wavePath.lineTo(x, y.toFloat())
            x += 20f
        }
        wavePath.lineTo(width.toFloat(), height.toFloat())
        wavePath.lineTo(0f, height.toFloat())
        wavePath.close()
        // Saving and then restoring by count keeps the clip from leaking into later drawing.
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)
        canvas.drawPath(wavePath, wavePaint)
        canvas.restoreToCount(saveCount)
        loadedBitmap?.let { canvas.drawBitmap(it, null, RectF(0f, 0f, width.toFloat(), height.toFloat()), null) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // One full sine period spans the width; for 200 px the frequency is 2π/200, about 0.0314
        // per pixel.
        waveFrequency = 2 * Math.PI / width
        // The baseline sits at mid-height, for example 100 for a view 200 px tall.
        waveY = height / 2f
        val radius = min(w, h).toFloat()
        RectF(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.addCircle(
                w / 2f,
                w / 2f,
                radius,
                Path.Direction.CCW
        )
    }

    fun setGiftUrl(url: String?) {
        // A null URL returns early and leaves any earlier bitmap in place.
        url ?: return
        Glide.with(this).asBitmap()
            .load(url)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                ): Boolean {
                    // Returning true from either callback tells Glide the listener handled the
                    // result, so no target is updated.
                    loadedBitmap = resource
                    return true
                }

                override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                ): Boolean {
                    return true
                }

            })
            .submit()
    }
}
