/*
 * Ask success payload with a gift code plus an optional count and trigger type, both null by
 * default.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class LiveAskSuccessLog(val gift_code : String, val num: Long? = null, val trigger_type: String? = null): BaseEventData(){
}
