/*
 * Draws two progress bars in Compose. The first is split into equal segments, one between each
 * pair of neighbouring points in a list. Its fill moves through those segments as the progress
 * value passes each point, and every point gets a dot and a label. The second fills a pill-shaped
 * track in proportion to current over max. The segmented bar measures its own width and each
 * label's width with onGloballyPositioned and keeps them in remembered state. Later drawing and
 * offset passes read those sizes, so positions are right only once a layout pass has run.
 */
package com.fensara.live.widget.compose_ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.utils.toProgressLabel

/**
 * Progress bar split into equal segments, one between each pair of neighbouring points in [data].
 * Every point gets a dot on the bar and a label ([scaleBelow] or its value as text), optionally with [scaleAbove].
 */
@Composable
fun <T> PiecewiseProgressView(
    data: List<Pair<Long, T>>?,
    progress: Long,
    modifier: Modifier = Modifier,
    progressBrush: Brush = Brush.horizontalGradient(
        listOf(
            Color(0xFFFF66C9),
            Color(0xFFFF5386),
        )
    ),
    scaleAbove:  (@Composable ((Pair<Long, T>) -> Unit))? = null,
    scaleBelow: (@Composable ((Pair<Long, T>) -> Unit))? = null
) {

    // The size check also rules out a single point, where data.size - 1f would be zero and
    // unitDistance would divide by zero.
    if (!data.isNullOrEmpty() && data.size > 1) {
        Column(
            modifier = modifier.fillMaxWidth().height(50.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Starts at zero, so on the first frame unitDistance is 0 and every dot and label sits
            // at the left edge. The onGloballyPositioned write then gives the real width, and the
            // composition that read it runs again.
            val parentSize = remember {
                mutableStateOf(
                    IntSize.Zero
                )
            }
            // Keyed by the point's value as a string, so two points with the same value share one
            // width entry. Widths are put into the map in place, which leaves the state's value
            // unchanged.
            val itemSizeMap = remember {
                mutableStateOf(mutableMapOf<String, IntSize>())
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .onGloballyPositioned {
                        parentSize.value = it.size
                    },
                contentAlignment = Alignment.CenterStart,

                ) {
                // Horizontal pixels per segment. With a width of 300 and 4 points it is 100, so
                // the points sit at x 0, 100, 200 and 300.
                val unitDistance = parentSize.value.width / (data.size - 1f)
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(8.dp)
                        .align(Alignment.CenterEnd)
                        .clip(RoundedCornerShape(4.dp))
                        .drawWithContent {
                            // Filled width: full segments already passed plus the fraction of the current one
                            var w = 0f
                            // Holds the previous point's value. Index 0 adds no width and only
                            // sets this field, so measuring begins at the first point.
                            var lastTotalTime = 0L
                            run breaking@{
                                data.forEachIndexed { index, it ->
                                    if (index != 0) {
                                        // The first point that progress has not yet reached ends
                                        // the walk. Points 0, 100, 300 with unitDistance 150 and
                                        // progress 200 give w = 150 + 150 × 100/200 = 225.
                                        // Progress at or past the last point fills the whole
                                        // width.
                                        if (progress < it.first) {
                                            val t = it.first - lastTotalTime
                                            // Two equal neighbouring values give t = 0. That
                                            // segment then adds no partial width instead of
                                            // dividing by zero.
                                            val p = if (t > 0) (progress - lastTotalTime).toFloat() / t else 0.0f
                                            w = unitDistance * p + w
                                            return@breaking
                                        } else {
                                            w += unitDistance
                                        }
                                    }
                                    lastTotalTime = it.first
                                }
                            }
                            // The faint track covers the whole 8dp bar, and the gradient fill is
                            // drawn over it from the left with width w.
                            drawRoundRect(
                                color = Color.Black.copy(alpha = 0.06f),
                                cornerRadius = CornerRadius(4.dp.toPx()),
                            )
                            drawRoundRect(
                                brush = progressBrush,
                                size = Size(w, 8.dp.toPx()),
                                cornerRadius = CornerRadius(4.dp.toPx()),
                            )
                            // Points already reached get white dots and the rest get orange dots.
                            // Each x is clamped 4dp inside the edges so the end dots stay within
                            // the clipped rounded bar. The y of 4dp is the bar's vertical centre.
                            data.forEachIndexed { index, it ->
                                drawCircle(
                                    color = if (progress >= it.first) Color.White else Color(
                                        0xFFFFA120
                                    ),
                                    radius = 2.dp.toPx(),
                                    center = Offset(
                                        (unitDistance * index).let {
                                            it.coerceIn(
                                                4.dp.toPx(),
                                                size.width - 4.dp.toPx()
                                            )
                                        }, 4.dp.toPx()
                                    )
                                )
                            }
                        }
                )

                // One full-height column per point, with scaleAbove at the top and the lower label
                // at the bottom, pushed apart by the weighted spacer.
                data.forEachIndexed { index, item ->
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .wrapContentWidth()
                            .onGloballyPositioned { size ->
                                itemSizeMap.value[item.first.toString()] = size.size
                            }
                            .offset {
                                // The first label is pinned to the left, and the last is
                                // right-aligned to the parent width. Every other label is centred
                                // on its point by subtracting half its measured width:
                                // unitDistance 100, index 2 and width 40 give x = 180. A label not
                                // yet measured counts as width 0.
                                IntOffset(
                                    x = when {
                                        index == 0 -> 0
                                        // The last label is found by reference identity with
                                        // data.last(), not by equal value.
                                        data.last() === item -> parentSize.value.width - (itemSizeMap.value[item.first.toString()]?.width
                                            ?: 0)

                                        else -> (unitDistance * index - (itemSizeMap.value[item.first.toString()]?.width
                                            ?: 0) / 2).toInt()
                                    },
                                    y = 0
                                )
                            },
                        horizontalAlignment = if (index == 0) Alignment.Start else if (data.last() === item) Alignment.End else Alignment.CenterHorizontally,
                    ) {
                        scaleAbove?.let {
                            it(item)
                        }
                        Spacer(
                            modifier = Modifier
                                .weight(1f)
                        )
                        // When scaleBelow is given it replaces the default text label. Otherwise
                        // the point's value is shown through toProgressLabel(true).
                        scaleBelow?.let {
                            it(item)
                        }
                            ?: Text(
                                text = item.first.toProgressLabel(true),
                                color = Color(0xFF51341A),
                                fontSize = 12.sp
                            )
                    }
                }
            }
        }
    } else {
        // With fewer than two points nothing is drawn, and a spacer of the same 50dp height takes
        // the bar's place.
        Spacer(modifier = Modifier.height(50.dp))
    }

}

/**
 * Draws the track as a fully rounded outline, using a corner size of 100 percent. It then draws a
 * rounded rectangle from the left with width size.width × current / max and corner radius half the
 * height, so the fill's right end is rounded too.
 */
@Composable
fun RoundProgressIndicator(
    current: Long,
    max: Long,
    modifier: Modifier = Modifier,
    color: Brush = Brush.linearGradient(listOf(Color(0xFFFFC688), Color(0xFFFF5642))),
    trackColor: Brush = Brush.linearGradient(listOf(Color(0xFFE6E7EB), Color(0xFFE6E7EB))),
) {
    Box(
        modifier = modifier.drawBehind {
            drawOutline(
                RoundedCornerShape(100)
                    .createOutline(this.size, layoutDirection, this),
                brush = trackColor,
            )
            // Float division of current by max. With current 30, max 120 and a width of 200 the
            // fill is 50 wide.
            val w = this.size.width * (current.toFloat() / max)
            val h = this.size.height
            val roundRect = RoundRect(
                left = 0f,
                top = 0f,
                right = w,
                bottom = h,
                radiusX = this.size.height / 2,
                radiusY = this.size.height / 2
            )
            drawOutline(
                Outline.Rounded(
                    roundRect
                ),
                brush = color,
            )
        }
    )
}
