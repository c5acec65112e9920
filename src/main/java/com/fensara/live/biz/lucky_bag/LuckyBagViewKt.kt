/*
 * Draws two Compose widgets for the lucky-bag feature: a pill-shaped gradient action button and a
 * bag icon with a count badge. LuckyBagButton extends the caller's modifier with a gradient
 * border, a gradient fill and a click handler with no ripple. LuckyBagTipView collects a shared
 * MutableStateFlow, so every emitted count recomposes it, and each tap opens a LuckyBagListDialog.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.fensara.live.R
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun LuckyBagButton(
    modifier: Modifier,
    text: String,
    enable: Boolean,
    clickEnable: Boolean,
    click: () -> Unit
) {
    // 边框渐变色
    val borderColors = listOf(0xFFFEECDF, 0xFFFFF9F9).map { Color(it) }
    val brush = Brush.horizontalGradient(borderColors)
    // 边框
    val borderModifier = modifier
    // 背景色
    val bgColor = if (enable)
        // enable only picks the palette here (gold versus grey) and the text color; it never
        // blocks clicks.
        listOf(0xFFFFD72C, 0xFFFFB616, 0xFFF8F689)
    else
        listOf(0xFFDFDFDF, 0xFFB7B7B7, 0xFFE0E0E0)
    val bColors = bgColor.map { Color(it) }
    val aBrush = Brush.horizontalGradient(bColors)
    // 整体
    val comModifier = borderModifier
        // 边框
        .border(
            width = 2.dp,
            brush = brush,
            shape = RoundedCornerShape(100)
        )
        .background(
            brush = aBrush,
            shape = RoundedCornerShape(100),
            alpha = 1f
        )
        // 无水波纹点击
        .composed {
            // The clickable is always enabled, so taps are consumed even when clickEnable is false
            // and the callback is skipped. Calling remember inside composed keeps one interaction
            // source per element across recompositions.
            clickable(
                enabled = true,
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    if (clickEnable) {
                        click()
                    }
                },
            )
        }

    Box(
        modifier = comModifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            // 文字
            text = text, color = Color(if (enable) 0xFF904123 else 0xFF666666), fontSize = 16.sp
        )
    }
}

@Composable
fun LuckyBagTipView(number: MutableStateFlow<Int>, activity: FragmentActivity) {
    // This local shadows the flow parameter and holds the collected State, so reading value
    // subscribes the composable.
    val number = number.collectAsState();
    // The early return emits nothing, so a count of 0 or below hides the whole icon; a count of 3
    // shows a badge reading 3.
    if(number.value <= 0){
        return
    }

    // The 35dp box around the 32dp icon, which sits at BottomStart, leaves 3dp at the top and
    // right where the TopEnd badge overlaps.
    val comModifier = Modifier.size(35.dp)
        // 无水波纹点击
        .composed {
            clickable(
                enabled = true,
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { LuckyBagListDialog().show(activity.supportFragmentManager, null); },
            )
        }
    Box(
        modifier = comModifier,
    ) {
        Image(
            modifier = Modifier.align(Alignment.BottomStart).size(32.dp),
            painter = painterResource(id = R.drawable.icon_lucky_bag_1), contentDescription = null
        )
        // 数量角标
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .wrapContentSize()
                .background(Color(0xFFFF3650), shape = RoundedCornerShape(100))
                .border(1.dp, Color.White, RoundedCornerShape(100)),
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 5.dp),
                // 文字
                text = "${number.value}", color = Color.White, fontSize = 9.sp
            )
        }
    }
}
