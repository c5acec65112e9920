/*
 * Carries a single broadcaster id, empty by default, with data-class equality and copy.
 */
package com.fensara.live.biz.detail

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GuardiansRequest constructor(
    var broadcasterId: String = ""
)
