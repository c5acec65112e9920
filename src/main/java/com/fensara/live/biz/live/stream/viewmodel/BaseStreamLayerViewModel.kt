/*
 * Base view model for a live stream layer. On construction it requests the permissions in
 * PermissionHelper.permissions and calls the overridable enterStream hook once they are granted.
 * It also holds the room delegate and the player, and releasePlayer tears the player down.
 */
package com.fensara.live.biz.live.stream.viewmodel

import android.Manifest
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.fensara.live.app.PermissionHelper
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.manager.ChangeRoomController
import com.fensara.live.biz.live.stream.player.PlayerDelegate
import com.fensara.live.utils.LogUtil

open class BaseStreamLayerViewModel(val activity: FragmentActivity) :
    ChangeRoomController.IViewChangeRoom {

    var roomDelegate: LiveRoomDelegate? = null

    /**
     * Nullable so that subclasses can call the player with safe calls; until it is assigned, those
     * calls do nothing.
     */
    var player: PlayerDelegate? = null

    init {
        // The callback decides the path: a grant runs enterStream, and a denial only queries the
        // rationale flags.
        PermissionHelper.grantPermissionsImpl(activity, PermissionHelper.permissions,
            object : PermissionHelper.PermissionCallback {
                override fun onGranted() {
                    enterStream()
                }

                override fun onDenied() {
                    // The microphone rationale is queried only when the camera rationale check
                    // returns true.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            Manifest.permission.CAMERA
                        )
                    ) {
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            Manifest.permission.RECORD_AUDIO
                        )
                    }
                }
            })
    }

    fun releasePlayer() {
        // Destroying and then clearing means later safe calls through player do nothing, and
        // destroy does not run twice for the same instance.
        player?.destroy()
        player = null
    }

    /**
     * Called after permissions are granted; subclasses override it to start work, and the base
     * version only logs.
     */
    open fun enterStream() {
        LogUtil.getInstance().error("StreamLayerBase", "enter stream")
    }
}
