package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

/**
 * This adds scenes to the caller and target user ids carried by CallEventLog.
 */
@KeepNotProguard
class CallScenesEventLog(var scenes : String , from_user_id: String?, target_user_id: String?) : CallEventLog(from_user_id, target_user_id)
