/*
 * Keeps one lazily created Agora RtcEngine in the PreLoader companion, along with a data class
 * that groups what is needed to place a video canvas. The engine is built from the application
 * context, an app id read from DynamicConfigManager under key rtck (falling back to
 * RtcConfigHelper.rtcConfig), and a handler that only logs.
 */
package com.fensara.live.biz.live.preload

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

import com.fensara.live.App
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.live.RtcConfigHelper
import com.fensara.live.utils.LogUtil

import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig

interface PreLoader {
    companion object {
        private var engine: RtcEngine? = null

        /**
         * The handler calls each super method and writes a debug line for errors, its own channel
         * join, and remote users joining.
         */
        private val eventHandler = object : IRtcEngineEventHandler() {
            override fun onError(err: Int) {
                super.onError(err)
                LogUtil.getInstance().debug("PreLoader", "onError")
            }

            override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
                super.onJoinChannelSuccess(channel, uid, elapsed)
                LogUtil.getInstance().debug("PreLoader", "onJoinChannelSuccess")
            }

            override fun onUserJoined(uid: Int, elapsed: Int) {
                super.onUserJoined(uid, elapsed)
                LogUtil.getInstance().debug("PreLoader", "onUserJoined")
            }
        }

        /**
         * Once creation succeeds, later calls return the same engine. If RtcEngine.create throws,
         * the message is logged, null is returned, and the next call tries again.
         */
        fun getOrCreateEngine(): RtcEngine? {
            if (engine == null) {
                try {
                    val config = RtcEngineConfig()
                    config.mContext = App.context
                    config.mAppId =
                        DynamicConfigManager.getInstance()
                            .getString("rtck", RtcConfigHelper.rtcConfig)
                    config.mEventHandler = eventHandler
                    engine = RtcEngine.create(config)
                } catch (e: Exception) {
                    LogUtil.getInstance().debug("UserLiveStreamPlayImpl", e.message ?: "")
                }
            }
            return engine
        }
    }

    /**
     * Bundles the lifecycle owner, target FrameLayout, remote uid, viewIndex and renderMode as one
     * value for callers.
     */
    data class VideoCanvasContainer(
        val lifecycleOwner: LifecycleOwner,
        val container: FrameLayout,
        val uid: Int,
        val viewIndex: Int,
        val renderMode: Int
    )
}
