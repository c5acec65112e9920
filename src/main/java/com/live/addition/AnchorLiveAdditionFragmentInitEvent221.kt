/*
 * Adds one second to the displayed live duration, then publishes the remaining time when both
 * start and total are set.
 */
package com.live.addition

private suspend fun initEvent221(fragment: AnchorLiveAdditionFragment) {
    fragment.liveDurationMillis += 1000 // 增加1秒
    fragment.binding.liveIdText.text = fragment.getAdditionViewModel().formatDuration(fragment.liveDurationMillis)
    // 同时更新剩余时长（startTimeMillis/durationMillis为null时不更新）
    fragment.getAdditionViewModel().startTimeMillis?.let { start ->
        fragment.getAdditionViewModel().durationMillis?.let { totalDuration ->
            val currentTime = System.currentTimeMillis()
            val elapsed = currentTime - start
            // For example, a total of 3,600,000 ms with 600,000 ms elapsed leaves 3,000,000 ms,
            // and an overrun publishes 0.
            val remaining = totalDuration - elapsed
            fragment.getAdditionViewModel().remainingTimeSink.publish(fragment.getAdditionViewModel().formatDuration(if (remaining < 0) 0L else remaining))
        }
    }

}
