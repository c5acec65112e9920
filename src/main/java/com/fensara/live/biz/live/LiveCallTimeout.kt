/*
 * Reads a call-timeout payload from a JSON object, taking each of the four fields only when its
 * key exists and otherwise keeping an empty string or zero; a present key holding the wrong type
 * makes its getter throw.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import org.json.JSONObject

@KeepNotProguard
class LiveCallTimeout(json: JSONObject) {
    var channelName: String? = ""
    var payUserId: String? = ""
    var estimateTime: Long = 0
    var coinExchangeThreshold: Int = 0

    init {
        channelName = if (json.has("channelName")) json.getString("channelName") else ""
        payUserId = if (json.has("payUserId")) json.getString("payUserId") else ""
        estimateTime = if (json.has("estimateTime")) json.getLong("estimateTime") else 0
        coinExchangeThreshold = if (json.has("coinExchangeThreshold")) json.getInt("coinExchangeThreshold") else 0
    }
}
