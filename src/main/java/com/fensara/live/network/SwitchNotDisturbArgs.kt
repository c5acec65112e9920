/*
 * Holds nullable call and IM not-disturb flags, both false by default.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class SwitchNotDisturbArgs(
    var isSwitchNotDisturbCall: Boolean? = false,
    var isSwitchNotDisturbIm: Boolean? = false
)
