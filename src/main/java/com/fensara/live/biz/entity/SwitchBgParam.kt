/*
 * Wraps a single mutable integer mode as a data class.
 */
package com.fensara.live.biz.entity

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class SwitchBgParam (var mode: Int)
