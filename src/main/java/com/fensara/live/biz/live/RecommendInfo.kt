/*
 * Data holder pairing a list of recommended broadcasters with a recommendation type.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class RecommendInfo(
    var broadcaster: List<RecommendBroadcaster>,
    var recommendType: String
)
