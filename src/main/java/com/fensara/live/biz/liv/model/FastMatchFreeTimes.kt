/*
 * Reads freeTimes from JSON; a missing key or non-numeric value gives 0.
 */
package com.fensara.live.biz.liv.model

import com.galderen.base.annotation.KeepNotProguard
import org.json.JSONObject

@KeepNotProguard
class FastMatchFreeTimes(json: JSONObject) {
    var freeTimes: Int = 0

    init {
        freeTimes = if (json.has("freeTimes")) json.optInt("freeTimes") else 0
    }
}
