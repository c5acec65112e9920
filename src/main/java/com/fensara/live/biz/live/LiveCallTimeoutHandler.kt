/*
 * Handles call-timeout socket tasks: repeated message ids are skipped and the JSON is parsed into
 * a LiveCallTimeout. The timeout is emitted to GiftCallManager.timeoutLiveData only when its
 * channel equals GiftCallConnectManager's current channel and that manager's callState is 4. Null
 * JSON or any exception ends handling without emitting.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.live.call.gift.GiftCallConnectManager
import com.fensara.live.biz.live.call.gift.GiftCallManager
import com.fensara.live.biz.live.socket.SocketTaskHandler
import com.fensara.live.utils.LogUtil
import java.util.Vector
import org.json.JSONObject

class LiveCallTimeoutHandler: SocketTaskHandler {
    companion object {
        val TAG = "LiveCallTimeoutHandler"
    }
    private val recentMessageIds = Vector<String>()

    override fun handleTask(cmd: String, json: JSONObject?, msgId: String) {
        LogUtil.getInstance().error(TAG, "cmd$cmd,json$json")
        // Skip messages already handled; only the latest 100 ids are remembered
        if (recentMessageIds.contains(msgId)) {
            return
        }
        recentMessageIds.add(msgId)
        // Caps the history at 100 ids: the oldest is removed once the 101st is added.
        if (recentMessageIds.size > 100) {
            recentMessageIds.removeAt(0)
        }
        try {
            json ?: return
            val timeout = LiveCallTimeout(json)

            val channelName: String? = timeout.channelName
            if (channelName == GiftCallConnectManager.channelName
                && GiftCallConnectManager.callState == 4) {
                GiftCallManager.timeoutLiveData.emit(timeout)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
