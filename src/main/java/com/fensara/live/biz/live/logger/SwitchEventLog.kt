/*
 * Event payload recording a switch as one string, for example "a->b".
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class SwitchEventLog(from: String?, to: String?) : BaseEventData() {
    var switch: String = "${from}->${to}";
}
