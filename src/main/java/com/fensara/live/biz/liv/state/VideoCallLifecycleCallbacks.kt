/*
 * Watches every activity in the app but acts only on LiveRoomActivity. Creation turns the call
 * block on and records that activity. Destruction of that same recorded activity turns the block
 * off, drops the reference and stops any SoundManager media that is playing. The remaining
 * callbacks do nothing.
 */
package com.fensara.live.biz.liv.state

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.fensara.live.biz.live.LiveRoomActivity
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.SoundManager

import java.lang.ref.WeakReference

/**
 * 视频通话生命周期回调
 *
 */
class VideoCallLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Each new live room replaces the tracked reference, so with two live rooms open, only the
        // newest one's destruction lifts the block.
        if (activity is LiveRoomActivity) {
            // 禁止接听通话
            VideoCallBlockManager.isCallBlocked = true
            VideoCallBlockManager.liveRoomActivityRef = WeakReference(activity)
            // Entering a live room discards any pendingItem.
            VideoCallBlockManager.pendingItem = null
            LogUtil.getInstance().info("log2", "enter live and block video call")
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only destroying the currently tracked LiveRoomActivity lifts the block.
        if (activity is LiveRoomActivity) {
            // This is an identity check: an older live room, or one whose reference was already
            // collected, returns here and leaves the block on.
            if (VideoCallBlockManager.liveRoomActivityRef?.get() !== activity) return
            // 解除禁止接听通话
            VideoCallBlockManager.isCallBlocked = false
            // The reference points at the activity being destroyed, so it is cleared and dropped.
            if (VideoCallBlockManager.liveRoomActivityRef != null) {
                VideoCallBlockManager.liveRoomActivityRef?.clear()
                VideoCallBlockManager.liveRoomActivityRef = null
            }

            SoundManager.getInstance().run {
                // A null mediaPlayer skips the stop, and stop() is called only while it is
                // playing.
                mediaPlayer?.run {
                    if (isPlaying) {
                        stop()
                    }
                }
            }
            LogUtil.getInstance().info("log2", "leave live and stop block video call")
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
