/*
 * Holds a reason and a target user id, both nullable and empty by default.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class ReportArgs(
    var reason: String? = "",
    var toUserId: String? = ""
)
