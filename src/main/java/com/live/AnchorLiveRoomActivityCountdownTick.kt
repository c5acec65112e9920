/*
 * While the PK remaining count is zero or above, each tick sets it to the count minus one.
 */
package com.live

internal suspend fun AnchorLiveRoomActivity.onCountdownTick(countdown: Long) {
    // 减1
    if (pkViewModel.remainingCount.value >= 0) {
        pkViewModel.remainingCount.value = pkViewModel.remainingCount.value - 1
    }
}
