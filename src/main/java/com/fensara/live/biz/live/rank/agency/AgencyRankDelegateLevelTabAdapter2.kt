/*
 * Factory that builds a LevelTabAdapter starting from an empty mutable list.
 */
package com.fensara.live.biz.live.rank.agency

internal val AgencyRankDelegateLevelTabAdapter2: () -> LevelTabAdapter = {
  LevelTabAdapter(mutableListOf())
}
