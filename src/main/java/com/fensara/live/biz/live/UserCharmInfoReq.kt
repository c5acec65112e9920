/*
 * Request for one page of charm details for a user and time description.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UserCharmInfoReq(
    var queryTimeDesc: String,
    var userId: String?,
    var page: Int,
    var pageSize: Int
)
