/*
 * Holds one decorator reward record as a mutable data class, with a JSON-object name, source and
 * thumbnail URLs, a diamond count and a shelf life.
 */
package com.fensara.live.biz.live

import com.google.gson.JsonObject
import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class ExistingUserRewardDecorator(
    var code: String,
    var decoratorType: Int,
    var diamond: Int,
    var id: Int,
    var name: JsonObject,
    var sourceUrl: String,
    var thumbnailUrl: String,
    var shelfLife: Int
) {
    /**
     * Named decorator kinds 1 to 3, defined here next to decoratorType.
     */
    companion object {
        const val TYPE_APPROACH_EFFECT = 3
        const val TYPE_AVATAR_PENDANT = 1
        const val TYPE_SPEECH_BUBBLE = 2
    }
}
