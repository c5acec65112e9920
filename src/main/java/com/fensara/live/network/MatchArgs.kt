/*
 * Holds request number and power switch; gender stays null unless it is set.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class MatchArgs(
    var requestNo: String? = "",
    var powerSwitch: Int? = 0,
    var gender: Int? = null
)
