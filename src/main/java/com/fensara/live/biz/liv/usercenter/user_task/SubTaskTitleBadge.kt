/*
 * Draws a 6dp-high pill-shaped gradient bar as wide as a measured placeable.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@Composable
private fun SubTaskTitleBadge(
    placeable1: Placeable
) {
    val density = LocalDensity.current
    Box(modifier = Modifier
        .height(6.dp)
        .width((placeable1.width / density.density).dp)
        .background(
            Brush.linearGradient(listOf(Color(0xFF37D3D3), Color(0x0068EBEB))),
            RoundedCornerShape(3.dp)
        )
    )
}
