/*
 * One entry of the wait-to-connect list; every property has a default, with sequence starting at
 * 0, so an empty instance can be built.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.entity.UserInfo

@KeepNotProguard
data class LiveWaitConnectUser(
    var id: String? = null,
    var userInfo: UserInfo?=null,
    var sequence: Int? =0,
    var userDecoratorLabels: UserDecoratorLabels? =null,
    //是否是在抱置列表，包含已上麦的
    var preempt: Boolean? = null,
)
