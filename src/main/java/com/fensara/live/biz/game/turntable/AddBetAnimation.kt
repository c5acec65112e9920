/*
 * Moves a bet icon toward the center of an area while fading it out. The X move, the Y move and
 * the fade are each launched as their own coroutine, so all three run side by side over the same
 * 2000 ms.
 */
package com.fensara.live.biz.game.turntable

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launch returns at once, so this function returns before the animations finish. For a size of
 * 300x200, the icon ends at (150, 100) with alpha 0.
 */
private suspend fun CoroutineScope.addBetAnimation(animatedX: Animatable<Float, AnimationVector1D>, size: Size, animatedY: Animatable<Float, AnimationVector1D>, animatedAlpha: Animatable<Float, AnimationVector1D>) {
    // 图标飞向中心 (2s)
    launch {
        animatedX.animateTo(
            size.width / 2,
            tween(2000)
        )
    }
    launch {
        animatedY.animateTo(
            size.height / 2,
            tween(2000)
        )
    }

    // 隐藏 (2s)
    launch {
        animatedAlpha.animateTo(
            0f,
            tween(2000)
        )
    }
}
