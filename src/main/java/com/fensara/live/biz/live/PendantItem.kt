/*
 * Describes a pendant whose color defaults to zero and whose type defaults to COMMON_IMAGE.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class PendantItem {
    var color: Long = 0
    var type: Type = Type.COMMON_IMAGE

    /**
     * COMMON_IMAGE is the only value, so every pendant has this type.
     */
    enum class Type {
        COMMON_IMAGE
    }
}
