package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

/**
 * 派对麦位操作事件数据
 */
@KeepNotProguard
class PartyOperateSeatEventData(val target_user_id: String, val mic_number: Int) : BaseEventData()
