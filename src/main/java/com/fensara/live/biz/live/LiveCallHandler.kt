/*
 * Handles gift-call socket tasks by first dropping repeated message ids, then reading the first
 * entry of the message array and parsing its contentObj as a LiveGiftCallNotice. It then acts on
 * messageType. For 401 it restores the live room, but only when the notice's channel matches the
 * one GiftCallConnectManager holds. For 402 it passes the notice to GiftCallConnectManager.
 * Failures while parsing are caught and printed, so a bad payload never escapes handleTask.
 */
package com.fensara.live.biz.live

import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.live.call.gift.GiftCallConnectManager
import com.fensara.live.biz.live.call.gift.GiftCallManager
import com.fensara.live.biz.live.socket.SocketTaskHandler
import com.fensara.live.utils.LogUtil
import java.util.Vector
import org.json.JSONArray
import org.json.JSONObject

class LiveCallHandler: SocketTaskHandler {
    companion object {
        val TAG = "LiveCallHandler"
    }
    /**
     * Per-instance history of handled message ids, oldest first; each handler instance keeps its
     * own.
     */
    private val recentMessageIds = Vector<String>()

    override fun handleTask(cmd: String, json: JSONObject?, msgId: String) {
        LogUtil.getInstance().error(TAG, "cmd$cmd,json$json")
        // Skip messages already handled; only the latest 100 ids are remembered
        if (recentMessageIds.contains(msgId)) {
            return
        }
        recentMessageIds.add(msgId)
        // Removing index 0 evicts the oldest id, so adding the 101st distinct id pushes out the
        // first one.
        if (recentMessageIds.size > 100) {
            recentMessageIds.removeAt(0)
        }
        try {
            val contentArray: JSONArray? = json?.optJSONArray("message") ?: return

            if (contentArray != null && contentArray.length() > 0) {
                val messageJson: JSONObject? = contentArray.getJSONObject(0)
                if (messageJson == null) {
                    return
                }
                val type: Int = messageJson.optInt("messageType")
                val contentObj: String? = messageJson.optString("contentObj")
                if (contentObj == null) {
                    return
                }
                val notice = GsonHolder.gson.fromJson(contentObj, LiveGiftCallNotice::class.java)
                when (type) {
                    401 -> {
                        if (notice.channelName == GiftCallConnectManager.channelName) {
                            GiftCallManager.restoreToLiveRoom()
                        }
                    }
                    402 -> {
                        val uid = notice.userId
                        GiftCallConnectManager.onGiftCallNotice(notice)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
}
