/*
 * Factory that builds a WeekTabAdapter starting from an empty mutable list.
 */
package com.fensara.live.biz.live.rank.agency

internal val AgencyRankDelegateWeekTabAdapter2: () -> WeekTabAdapter = {
  WeekTabAdapter(mutableListOf())
}
