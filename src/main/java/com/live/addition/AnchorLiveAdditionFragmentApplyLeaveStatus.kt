/*
 * Applies a leaving flag: marks the input bar, then disables RTC audio and video when true and
 * re-enables them when false.
 */
package com.live.addition

internal suspend fun applyLeaveStatus(fragment: AnchorLiveAdditionFragment, leaving: Boolean) {
    fragment.binding.inputBar.setLeaving(leaving)
    if (leaving) {
        // Does nothing if the player or engine is null.
        fragment.streamViewModel.livePlayer?.rtcEngine?.
        let { engine ->
            engine.disableAudio()
            engine.disableVideo()
        }
    } else {
        fragment.streamViewModel.livePlayer?.rtcEngine?.
        let { engine ->
            engine.enableAudio()
            engine.enableVideo()
        }
    }
}
