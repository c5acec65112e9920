/*
 * Draws a rounded horizontal bar filled up to a percentage, with an optional marker at another
 * percentage shaped as a diamond whose tips stick out above and below the bar. The public percent
 * setters clamp to 0..100 and convert to pixels against the last measured width. The private pixel
 * fields call invalidate when they change, so draw only reads pixel values. Where the fill reaches
 * the marker, draw paints the covered part of the diamond in the progress color.
 */
package com.live.addition.task_pendant

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.mingu.live.R

class TaskPendantProgressBar(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {

    @SuppressLint
    private val backgroundPaint = Paint().apply {
        color = context.getColor(R.color.white_40)
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    @SuppressLint
    private val progressPaint = Paint().apply {
        color = context.getColor(R.color.color_FDE97B)
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    //实际进度  百分比
    var currentProgress:Int = 0
        set(value) {
            // Values outside 0..100 are clamped, so 150 is stored as 100; with a 300 px bar, 40
            // maps to 120 px.
            val progress = value.coerceIn(0, 100)
            if (field != progress) {
                field = progress
                // Before the first measure barWidth is 0, so this gives 0 px until onMeasure
                // recomputes it from the stored percent.
                currentProgressPx = progress.toFloat() / 100 * barWidth
            }
        }

    //中间实际进度  像素
    private var currentProgressPx = 0f
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    //标记进度  百分比
    var markProgress: Int = 50
        set(value) {
            val progress = value.coerceIn(0, 100)
            if (field != progress) {
                field = progress
                // Same conversion as currentProgress; the default 50 places the marker at
                // mid-width once the view is measured.
                markCenterX = progress.toFloat() / 100 * barWidth
            }
        }

    //标记中心  像素
    private var markCenterX = 0f
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    //条形图形高度 上下居中
    private var barHeight = 0f

    //条形图形宽度  左右
    private var barWidth = 0f

    //是否显示标记
    var hasMark = false
        set(value) {
            if (value != field) {
                field = value
                invalidate()
            }
        }

    private val path:Path by lazy { Path() }

    private val upBgPath:Path by lazy { Path() }

    private val downBgPath:Path by lazy { Path() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The bar uses only the middle half of the height, from barHeight/4 to 3*barHeight/4; the
        // rest is room for the marker tips.
        barHeight = measuredHeight.toFloat()
        // Pixel positions are recomputed only when the width changes, keeping percent and pixels
        // consistent after a resize.
        if (barWidth != measuredWidth.toFloat()) {
            barWidth = measuredWidth.toFloat()
            currentProgressPx = currentProgress.toFloat() / 100 * barWidth
            markCenterX = markProgress.toFloat() / 100 * barWidth
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        //背景直线
        canvas.drawRoundRect(
            0f,
            barHeight / 4,
            barWidth,
            3 * barHeight / 4,
            barHeight / 2,
            barHeight / 2,
            backgroundPaint
        )
        //三角形
        if (hasMark) {
            // The marker is a diamond with vertices (mx,0), (mx±h/2,h/2) and (mx,h). These two
            // triangles are its parts outside the bar, since at y=h/4 the diamond's half-width is
            // h/4.
            upBgPath.reset()
            upBgPath.moveTo(markCenterX, 0f)
            upBgPath.lineTo(markCenterX + barHeight / 4, barHeight / 4)
            upBgPath.lineTo(markCenterX - barHeight / 4, barHeight / 4)
            upBgPath.close()
            canvas.drawPath(upBgPath, backgroundPaint)

            downBgPath.reset()
            downBgPath.moveTo(markCenterX, barHeight)
            downBgPath.lineTo(markCenterX + barHeight / 4, 3 * barHeight / 4)
            downBgPath.lineTo(markCenterX - barHeight / 4, 3 * barHeight / 4)
            downBgPath.close()
            canvas.drawPath(downBgPath, backgroundPaint)
        }
        //中间
        if (currentProgressPx > 0f) {
            canvas.drawRoundRect(
                0f,
                barHeight / 4,
                currentProgressPx,
                3 * barHeight / 4,
                barHeight / 2,
                barHeight / 2,
                progressPaint
            )

            // The overlay starts only once the fill passes the diamond's left vertex at
            // markCenterX - barHeight/2. The path runs from that vertex around the covered part of
            // the diamond and back.
            if (hasMark && currentProgressPx > (markCenterX - barHeight / 2)) {
                path.reset()
                path.moveTo(markCenterX - barHeight / 2, barHeight / 2)
                // When the fill has passed the centre, the covered shape includes the top and
                // bottom tips.
                if (currentProgressPx > markCenterX) {
                    path.lineTo(markCenterX, 0f)
                    if (currentProgressPx >= (markCenterX + barHeight / 2)) {
                        path.lineTo(markCenterX + barHeight / 2, barHeight / 2)
                    } else {
                        // The fill ends between the centre and the right vertex, so the shape is
                        // cut at the fill's end. With h=40, mx=100 and fill=110, distanceX=10 and
                        // the cut points are (110,10) and (110,30), which lie on the diamond's
                        // edges.
                        val distanceX = ((markCenterX + barHeight / 2) - currentProgressPx)
                        path.lineTo(currentProgressPx, barHeight / 2 - distanceX)
                        path.lineTo(currentProgressPx, barHeight / 2 + distanceX)
                    }
                    path.lineTo(markCenterX, barHeight)
                } else {
                    // The fill ends between the left vertex and the centre, so otherX is negative.
                    // With h=40, mx=100 and fill=90, intervalX=10 and the cut runs from (90,10) to
                    // (90,30), giving a small triangle.
                    val otherX = (currentProgressPx - markCenterX)
                    val intervalX = barHeight / 2 + otherX
                    path.lineTo(currentProgressPx, barHeight / 2 - intervalX)
                    path.lineTo(currentProgressPx, barHeight / 2 + intervalX)
                }
                path.lineTo(markCenterX - barHeight / 2, barHeight / 2)
                canvas.drawPath(path, progressPaint)
            }
        }
    }
}
