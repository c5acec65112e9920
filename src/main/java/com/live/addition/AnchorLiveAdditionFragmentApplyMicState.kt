/*
 * Sets mic-off group visibility from the pair and, when the group is shown, records one more close
 * before refreshing the limit text.
 */
package com.live.addition

import android.view.View
import androidx.core.view.isVisible

internal suspend fun applyMicState(fragment: AnchorLiveAdditionFragment, micState: Pair<Int?, Boolean?>) {
    // For example, (0, false) or (0, null) shows it, while (0, true), (1, _) or (null, _) hide it.
    fragment.binding.microOffInclude.root.visibility =
        if (micState.first == 0 && micState.second != true) View.VISIBLE else View.GONE
    if (micState.first != 0)
        fragment.streamViewModel.micOpenFlow.emit(false)
    if (fragment.binding.microOffInclude.root.isVisible)
        fragment.updateMicOffLimitText(
            fragment.liveRoomViewModel.roomInfo.value?.data?.roomMicInfoResp?.also {
                // Changes the held resp in place, and a null count stays null.
                it.curCloseCount = it.curCloseCount?.plus(1)
                it.lastCloseTime = System.currentTimeMillis()
            }
        )
}
