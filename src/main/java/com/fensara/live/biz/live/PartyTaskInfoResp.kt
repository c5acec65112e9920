/*
 * Wraps one PartyTaskInfo; unlike that object's fields, this property is non-null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class PartyTaskInfoResp(

    val partyTaskInfo: PartyTaskInfo,
)
