package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

/**
 * This adds scenes to the target user and call ids carried by CallEventLog.
 */
@KeepNotProguard
class CallScenesEventLog(var scenes : String , target_user_id: String?, call_id: String?) : CallEventLog(target_user_id, call_id)
