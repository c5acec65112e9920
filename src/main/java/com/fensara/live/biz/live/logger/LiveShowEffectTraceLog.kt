/*
 * Trace record for a shown effect, tagged with a type such as TYPE_ENTER or TYPE_GIFT.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class LiveShowEffectTraceLog(
    id: Int, name: String?, time: Long?, type: String
) : LiveTraceLog(id, name, time) {
    companion object {
        const val TYPE_ENTER = "enter"
        const val TYPE_GIFT = "gift"
    }
    val type: String = type;
}
