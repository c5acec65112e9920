/*
 * Suspends while the shared scroll state animates to the given pixel offset with
 * TabScrollAnimationSpec.
 */
package com.fensara.live.widget.compose_ui

internal suspend fun ScrollableTabData.scrollToOffset(calculatedOffset: Int) =
    scrollState.animateScrollTo(calculatedOffset, TabScrollAnimationSpec)
