/*
 * Immutable x/y point with a motion label, timestamped at construction unless tm is passed in.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class Motion(
    internal val x: Int,
    internal val y: Int,
    internal val motion: String,
    internal val tm: Long = System.currentTimeMillis()
)
