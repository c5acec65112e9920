package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

/**
 * 派对设置关系按钮点击事件数据
 */
@KeepNotProguard
class PartySetRelationEventData(val target_user_id: String, val btn_status: Int, val tab: Int? = null) : BaseEventData()
