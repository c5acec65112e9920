package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

/**
 * 新用户埋点数据
 */
@KeepNotProguard
class NewUserEventData(val userId: String) : BaseEventData()
