/*
 * Request holding a list of aristocrat ids; the list is non-null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UserAristocratReq(
    var aristocratIds: List<Long>
)
