/*
 * Handles gift-call socket messages, first skipping any message id seen among the last 100. It
 * takes the first element of the message array, parses its contentObj string into a
 * LiveGiftCallNotice and switches on messageType. Only type 304 is acted on: the notice goes to
 * GiftCallConnectManager unless its userId equals the current account's. Any exception during
 * parsing is caught and its stack trace printed.
 */
package com.fensara.live.biz.live

import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.call.gift.GiftCallConnectManager
import com.fensara.live.biz.live.socket.SocketTaskHandler
import com.fensara.live.utils.LogUtil
import java.util.Vector
import org.json.JSONArray
import org.json.JSONObject

class LiveGiftCallMessageHandler: SocketTaskHandler {
    companion object {
        val TAG = "LiveGiftCallMessageHandler"
    }
    private val recentMessageIds = Vector<String>()

    override fun handleTask(cmd: String, json: JSONObject?, msgId: String) {
        LogUtil.getInstance().error(TAG, "cmd$cmd,json$json")
        // Skip messages already handled; only the latest 100 ids are remembered
        if (recentMessageIds.contains(msgId)) {
            return
        }
        recentMessageIds.add(msgId)
        if (recentMessageIds.size > 100) {
            recentMessageIds.removeAt(0)
        }
        try {
            // Returns early when json is null or has no message array; an empty array falls
            // through without doing anything.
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
                // Other messageType values, including the 0 that optInt gives when the key is
                // missing, are ignored.
                when (type) {
                    304 -> {
                        // Ignore notices sent by the current user
                        if (notice.userId != AccountModel.currentUserId()) {
                            GiftCallConnectManager.onGiftCallNotice(notice)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
