/*
 * Wraps one batch of charm details; the list may be null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UserCharmInfoResp(
    var detailList: List<UserCharmInfo>?
)
