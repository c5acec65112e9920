/*
 * Event payload built on BaseEventData that carries a state string; two constants name the timing
 * and timing-complete states.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class TreasureEventLog(
  var state: String = ""
) : BaseEventData() {
  companion object {
    const val STATE_TIMING = "timing"
    const val STATE_TIMING_COMPLETE = "timing_complete"
  }
}
