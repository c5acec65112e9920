/*
 * Per-audience relation result whose enableState alone stays mutable after construction.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AudienceRelationUserResp(
    val audienceUserId: Long?,
    val relation: String?,
    var enableState: Int?
)
