/*
 * Adds one second to the displayed live duration, then publishes the remaining time when both
 * start and total are set.
 */
package com.live.addition

internal suspend fun tickLiveDuration(fragment: AnchorLiveAdditionFragment) {
    fragment.liveDurationMillis += 1000 // 增加1秒
    fragment.binding.liveIdText.text = fragment.additionViewModel.formatDuration(fragment.liveDurationMillis)
    // 同时更新剩余时长（startTimeMillis/durationMillis为null时不更新）
    fragment.additionViewModel.startTimeMillis?.let { start ->
        fragment.additionViewModel.durationMillis?.let { totalDuration ->
            val currentTime = System.currentTimeMillis()
            val elapsed = currentTime - start
            // For example, a total of 3,600,000 ms with 600,000 ms elapsed leaves 3,000,000 ms,
            // and an overrun publishes 0.
            val remaining = totalDuration - elapsed
            fragment.additionViewModel.remainingTimeSink.value = (fragment.additionViewModel.formatDuration(if (remaining < 0) 0L else remaining))
        }
    }

}
