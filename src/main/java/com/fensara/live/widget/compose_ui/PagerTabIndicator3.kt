/*
 * Draws a pager-driven tab indicator: a rounded bar at the bottom of a full-size Canvas whose left
 * edge slides from the current tab toward its neighbour as the pager's offset fraction changes.
 * Reading the pager state during composition makes it redraw throughout a swipe. Width and height
 * come from the arguments, with fallback values.
 */
package com.fensara.live.widget.compose_ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp

/**
 * TabRow指示器
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerTabIndicator3(
    tabPositions: List<androidx.compose.material3.TabPosition>,
    pagerState: PagerState,
    color: Color = Color.Unspecified,
    width: Dp? = null,//指定宽度
    percent: Float? = null,//指定宽度百分比
    height: Dp? = null,//指定高度
) {
    // These reads subscribe this composable to the page and the fraction, so it recomposes on
    // every scroll frame.
    val currentPage: State<Int> = rememberUpdatedState(pagerState.currentPage)
    val fraction: State<Float> = rememberUpdatedState(pagerState.currentPageOffsetFraction)
    // Requires currentPage to be a valid index into tabPositions.
    val currentTab = tabPositions[currentPage.value]
    val previousTab = tabPositions.getOrNull(currentPage.value - 1)
    val nextTab = tabPositions.getOrNull(currentPage.value + 1)
    Canvas(
        Modifier
            .fillMaxSize()
    ) {
        // For example, with width null, percent 0.5 and a 60dp tab, drawWidth is 30dp; with both
        // null it is 10dp.
        val drawWidth = width?.toPx() ?: (percent?.times(currentTab.width.toPx()) ?: 10.dp.toPx())

        val indicatorHeight = height?.toPx() ?: 5.dp.toPx()

        // With current left 0dp, previous tab absent and fraction -0.3, no branch matches, so the
        // offset stays 0dp.
        val indicatorOffset = when {
            fraction.value > 0 && nextTab != null -> lerp(
                currentTab.left,
                nextTab.left,
                fraction.value
            )
            fraction.value < 0 && previousTab != null -> lerp(
                currentTab.left,
                previousTab.left,
                -fraction.value
            )
            else -> currentTab.left
        }
        // Centres the bar in the current tab's width: a 60dp tab and a 30dp bar give x = 15dp plus
        // the offset.
        drawRoundRect(
            color = color,
            topLeft = Offset(
                (currentTab.width.toPx() - drawWidth) / 2 + indicatorOffset.toPx(),
                size.height - indicatorHeight
            ),
            size = Size(drawWidth, indicatorHeight),
            cornerRadius = CornerRadius(50f, 50f)
        )
    }
}
