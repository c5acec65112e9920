/*
 * Holds code, event, ext and orderid strings, each nullable and empty by default.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class TppEventArgs(
    var code: String? = "",
    var event: String? = "",
    var ext: String? = "",
    var orderid: String? = ""
)
