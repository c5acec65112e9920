/*
 * Holds an optional list of integer video SDK codes, null by default.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class SubmitInitDataArgs(
    var supportVideoSdks: List<Int>? = null
)
