/*
 * Holds the shared call-block state that VideoCallLifecycleCallbacks sets and clears as live room
 * activities are created and destroyed.
 */
package com.fensara.live.biz.liv.state

import android.app.Activity

import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.utils.LiveStrategyModel

import com.fensara.live.App
import java.lang.ref.WeakReference

object VideoCallBlockManager {
    /**
     * Referencing LiveStrategyModel here makes it initialize when this object first loads.
     */
    init {
        // 提前初始化直播策略模型
        LiveStrategyModel
    }

    /**
     * 记录进入直播间后是否阻断视频通话
     *
     */
    var isCallBlocked = false

    /**
     * Held weakly so the tracked activity can still be garbage collected.
     */
    var liveRoomActivityRef: WeakReference<Activity>? = null
    var pendingItem: SearchLiveRoomItem? = null

    // Called from App.onCreate: live room activities set and lift the block as they come and go
    fun init() {
        // Throws NullPointerException if App.instance is not yet set.
        App.instance!!.registerActivityLifecycleCallbacks(VideoCallLifecycleCallbacks())
    }

    class BlockVideoEvent {
        /**
         * Every BlockVideoEvent equals every other one and hashes to 0, so any two instances are
         * interchangeable in comparisons or as keys.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is BlockVideoEvent) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return 0
        }

        override fun toString(): String {
            return "BlockVideoEvent(type=0, data=null)"
        }
    }
}
