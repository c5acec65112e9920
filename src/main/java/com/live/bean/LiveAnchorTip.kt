/*
 * Anchor tip with an optional numeric type, title and text; every field defaults to null.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LiveAnchorTip(var type: Int? = null, var title: String? = null, var tip: String? = null) {
    companion object {
        const val TIP_TYPE_MICROPHONE_OCCUPIED = -100
    }
}
