/*
 * Event payload that carries a single free-form message string.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class MsgEventLog(msg: String) : BaseEventData() {
    val msg: String = msg;
}
