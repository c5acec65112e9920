/*
 * Parses a JSON object into a channel name, a payer user id and an estimated time; missing strings
 * become empty and a missing time becomes 0.
 */
package com.fensara.live.biz.liv.model

import com.galderen.base.annotation.KeepNotProguard
import org.json.JSONObject

@KeepNotProguard
class EstimateTimeUp(json: JSONObject) {
    var channelName: String? = ""
    var payUserId: String? = ""
    var estimateTime: Long? = 0

    init {
        channelName = if (json.has("channelName")) json.getString("channelName") else ""
        payUserId = if (json.has("payUserId")) json.getString("payUserId") else ""
        // getLong throws JSONException if the value can't be read as a number.
        estimateTime = if (json.has("estimateTime")) json.getLong("estimateTime") else 0
    }
}
