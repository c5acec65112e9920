/*
 * Request carrying target user ids and relation types; both lists are non-null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UserRelationDetailReq(
    val targetUserIdList: List<String>,
    val relationTypeList: List<String>
)
