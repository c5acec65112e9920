/*
 * Nullable pairing of a DecoratorItem with a validHours count, both defaulting to null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AristocratDecorationConfig(
    var decorator: DecoratorItem? = null,
    var validHours:Int? = null
)
