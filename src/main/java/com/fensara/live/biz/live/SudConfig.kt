/*
 * Mutable, Serializable holder of three optional string identifiers, each defaulting to null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import java.io.Serializable

@KeepNotProguard
class SudConfig(
    var appId: String? = null,
    var appKey: String? = null,
    var mgId: String? = null
) : Serializable
