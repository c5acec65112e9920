/*
 * Holds a message parsed from a JSON object into content, nick name, timestamp and type strings;
 * any key missing from the JSON leaves that field as an empty string.
 */
package com.fensara.live.biz.liv.model

import com.galderen.base.annotation.KeepNotProguard
import org.json.JSONObject

@KeepNotProguard
class DevMessage(json: JSONObject) {
    var content: String? = ""
    var nickName: String? = ""
    var timestamp: String? = ""
    var type: String? = ""

    init {
        content = if (json.has("content")) json.getString("content") else ""
        timestamp = if (json.has("timestamp")) json.getString("timestamp") else ""
        nickName = if (json.has("nickName")) json.getString("nickName") else ""
        type = if (json.has("type")) json.getString("type") else ""
    }
}
