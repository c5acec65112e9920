/*
 * Countdown tick handler. On each tick it recomputes the time left until the stored deadline and
 * pushes that value into the delegate's remain-time views.
 */
package com.fensara.live.biz.live.rank.agency

import android.os.SystemClock
import kotlinx.coroutines.flow.FlowCollector

internal class AgencyRankDelegateUpdateRankList21(
  private val remainElapsedRealtime: Long,
  private val delegate: AgencyRankDelegate,
) : FlowCollector<Long> {
  override suspend fun emit(value: Long) {
    // The constructor value is treated as an absolute SystemClock.elapsedRealtime deadline, not as
    // a duration.
    var remainElapsedRealtime = remainElapsedRealtime - SystemClock.elapsedRealtime()
    // Clamped at zero: with deadline 10 000 and clock 12 000 the views show 0, not -2 000.
    if (remainElapsedRealtime < 0) {
      remainElapsedRealtime = 0
    }
    delegate.updateRemainTime(remainElapsedRealtime, delegate.remainDayText, delegate.remainText, delegate.remainDivider)
  }
}
