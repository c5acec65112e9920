/*
 * Suspends while the shared scroll state animates to the given pixel offset with
 * TabScrollAnimationSpec.
 */
package com.fensara.live.widget.compose_ui

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

private val TabScrollAnimationSpec: AnimationSpec<Float> = tween(durationMillis = 250, easing = FastOutSlowInEasing)

internal suspend fun ScrollableTabData.scrollToOffset(calculatedOffset: Int) =
    scrollState.animateScrollTo(calculatedOffset, TabScrollAnimationSpec)
