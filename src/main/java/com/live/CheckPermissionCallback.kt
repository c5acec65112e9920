/*
 * Permission callback bound to an anchor live room activity. A grant only logs a debug message,
 * and a denial checks whether a rationale should be shown for the camera and then for audio
 * recording.
 */
package com.live

import android.Manifest
import androidx.core.app.ActivityCompat
import com.fensara.live.app.PermissionHelper
import com.fensara.live.utils.LogUtil

/**
 * 检查权限回调
 */
class CheckPermissionCallback(
    private val activity: AnchorLiveRoomActivity
) : PermissionHelper.PermissionCallback {
    override fun onGranted() {
        LogUtil.getInstance()
            .d("StreamLayerBase", "enter stream")

    }

    override fun onDenied() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity, Manifest.permission.CAMERA
            )
        ) {
            // The audio rationale is checked only when the camera check returned true.
            ActivityCompat.shouldShowRequestPermissionRationale(
                activity, Manifest.permission.RECORD_AUDIO
            )
        }
    }
}
