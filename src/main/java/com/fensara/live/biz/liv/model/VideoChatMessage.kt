/*
 * Holds a chat message parsed from a JSON object into sender id, content and timestamp strings;
 * any key missing from the JSON leaves that field as an empty string.
 */
package com.fensara.live.biz.liv.model

import com.galderen.base.annotation.KeepNotProguard
import org.json.JSONObject

@KeepNotProguard
class VideoChatMessage(json: JSONObject) {
    var fromUserId: String? = ""
    var content: String? = ""
    var timestamp: String? = ""

    init {
        content = if (json.has("content")) json.getString("content") else ""
        fromUserId = if (json.has("fromUserId")) json.getString("fromUserId") else ""
        timestamp = if (json.has("timestamp")) json.getString("timestamp") else ""
    }
}
