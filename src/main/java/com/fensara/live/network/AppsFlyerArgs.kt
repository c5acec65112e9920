/*
 * Holds fifteen nullable String properties, each defaulting to "". A no-argument instance
 * therefore carries empty strings, not nulls. The class is open, so other types can extend it.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
open class AppsFlyerArgs(var pkg: String? = "", var ver: String? = "", var deviceId: String? = "", var userId: String? = "", var utmSource: String? = "",
                         var adgroupId: String? = "", var adset: String? = "", var adsetId: String? = "", var afStatus: String? = "",
                         var agency: String? = "", var afChannel: String? = "", var campaign: String? = "", var campaignId: String? = "", var c: String? = "", var pid: String? = ""
)
