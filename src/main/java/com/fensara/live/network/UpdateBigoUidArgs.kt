/*
 * Holds one nullable bigoUid string, empty by default.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class UpdateBigoUidArgs(
    var bigoUid: String? = ""
)
