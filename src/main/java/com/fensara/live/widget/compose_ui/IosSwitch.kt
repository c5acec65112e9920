/*
 * Draws a pill-shaped on/off switch whose track color, thumb color and thumb position animate
 * whenever a local boolean state flips. A tap flips the state and reports the new value to the
 * caller. The caller's return value decides whether the change stays or is undone. Geometry is
 * derived from width and height in dp, with the thumb sized from the height.
 */
package com.fensara.live.widget.compose_ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/**
 * 开关表
 * @param isOpen 是否打开
 * @param width 宽度
 * @param height 高度
 * @param slidingOpenBg 开启背景
 * @param slidingCloseBg 关闭背景
 * @param pointOpenBg 开启按钮背景
 * @param pointCloseBg 关闭按钮背景
 * @param onSwitchChange 开关状态返回
 */
@Composable
fun IosSwitch(
    isOpen: Boolean = false,
    width: Float = 56f,
    height: Float = 28f,
    slidingOpenBg: Color = Color.Green,
    slidingCloseBg: Color = Color.LightGray,
    pointOpenBg: Color = Color.White,
    pointCloseBg: Color = Color.White,
    onSwitchChange: (Boolean) -> Boolean
){
    val spacingPercentage = 0.1
    // Half the thumb diameter: with the default height 28, this gives (1 - 0.2) / 2 * 28 = 11.2,
    // so the thumb is 22.4dp.
    val pointPadding = (1 - 2 * spacingPercentage) / 2 * height
    // Keyed on isOpen, so a new value from the caller resets the local state; taps change only
    // this copy.
    val switchState = remember(isOpen) { mutableStateOf(isOpen) }

    val bgColor = animateColorAsState(if (switchState.value) slidingOpenBg else slidingCloseBg, label = "")
    val slidingColor = animateColorAsState(if (switchState.value) pointOpenBg else pointCloseBg, label = "")
    // With the defaults, the open offset is 56 - 0.9 * 28 = 30.8dp and the closed offset is 28 *
    // 0.1 = 2.8dp.
    val xOffset by animateDpAsState(
        targetValue = (if (switchState.value) (width - (1 - spacingPercentage) * height) else (height * spacingPercentage)).dp, //控制滑块位置变化的动画起始值和结束值，滑块位置要通过dp调整
        label = ""
    )
    // Remembered without a key, so the tap throttle survives changes to isOpen.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    Box(
        modifier = Modifier
            .width(width.dp)
            .height(height.dp)
            .composed {
                // Tapping shows no ripple because indication is null; composed lets the
                // interaction source be remembered inside the modifier.
                clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {
                    val currentTimeMillis = System.currentTimeMillis()
                    //过滤快速点击
                    if (currentTimeMillis - lastClickTime.longValue >= 500) {
                        switchState.value = !switchState.value
                        lastClickTime.longValue = currentTimeMillis
                        // If the callback returns false, the state is flipped back. The click time
                        // stays recorded, so taps within 500ms are still ignored.
                        if (!onSwitchChange(switchState.value)) {
                            lastClickTime.longValue = currentTimeMillis
                            switchState.value = !switchState.value
                        }
                    }
                })
            },
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .width(width.dp)
                .height(height.dp)
                .background(bgColor.value, RoundedCornerShape(height.dp))
                .offset { IntOffset(xOffset.toPx().toInt(), 0) },
            contentAlignment = Alignment.CenterStart
        ) {
            Box(
                modifier = Modifier.size((2 * pointPadding).dp)
                    .background(slidingColor.value, RoundedCornerShape(height.dp))
            )
        }
    }
}
