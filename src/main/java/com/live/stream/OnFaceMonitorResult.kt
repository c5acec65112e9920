/*
 * Handles a face-check result. Nonzero data with a successful code closes the face monitor dialog
 * and zeroes elapsedTimeFlow. Zero data with success loads the countdown and shows the dialog.
 * micSwitching is the shared flag that the countdown is running, and onElapsedTick reads it to
 * decrement elapsedTimeFlow each tick.
 */
package com.live.stream

import com.fensara.live.biz.live.logger.FaceDialogExtData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.utils.showDialog

internal fun AnchorStreamFragment.onFaceMonitorResult(it: Result<Int>?) {
    it?.let { result ->
        if (result.data != 0) {
            if (result.code == ResultCode.Successful) {
                streamViewModel.elapsedTimeFlow.value = 0L
                faceMonitorDialog.dismissAllowingStateLoss()
                streamViewModel.micSwitching.set(false)
                LiveLogHelper.getInstance().log(LiveLogType.OnCheckFaceLog, FaceDialogExtData(false))
            }
        } else {
            if (result.code == ResultCode.Successful) {
                streamViewModel.elapsedTimeFlow.value =
                    streamViewModel.liveNormalize.btLoseFaceCloseSec ?: 300L
                // The micSwitching check keeps a repeated zero result from reopening the dialog or
                // logging again.
                if (!streamViewModel.micSwitching.get()) {
                    faceMonitorDialog.showDialog(requireActivity().supportFragmentManager, "FaceMonitorDialog")
                    streamViewModel.micSwitching.set(true)
                    LiveLogHelper.getInstance().log(LiveLogType.OnCheckFaceLog, FaceDialogExtData(true))
                }
            }
        }
    }
}
