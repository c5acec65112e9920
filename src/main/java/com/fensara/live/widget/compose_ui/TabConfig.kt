/*
 * Carries the titles, colors and indicator sizing for a tab row. indicatorWidth, indicatorHeight
 * and percent may be null, and only percent has a default.
 */
package com.fensara.live.widget.compose_ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class TabConfig(
    val titleList: List<String>,
    val selectedContentColor: Color,
    val unselectedContentColor: Color,
    val background: Color,
    val indicatorColor: Color,
    val indicatorWidth: Dp?,
    val percent:Float? =null,
    val indicatorHeight: Dp?,
)
