/*
 * Event payload carrying a single result string for the logged event.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class ResultEventData(result: String) : BaseEventData() {
    val result: String = result;
}
