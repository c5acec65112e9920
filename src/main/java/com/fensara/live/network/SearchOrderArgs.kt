/*
 * Holds one nullable order number, empty by default.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class SearchOrderArgs(
    var orderNo: String? = ""
)
