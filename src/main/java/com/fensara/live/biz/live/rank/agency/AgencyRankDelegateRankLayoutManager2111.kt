/*
 * Grid span rule: with data present, positions 0 to 2 get span size 1 each, and every other
 * position, or any position while the list is empty, gets span size 3.
 */
package com.fensara.live.biz.live.rank.agency

import androidx.recyclerview.widget.GridLayoutManager

class AgencyRankDelegateRankLayoutManager2111(
  private val delegate: AgencyRankDelegate,
) : GridLayoutManager.SpanSizeLookup() {
  override fun getSpanSize(position: Int): Int {
    return if (position < 3 && delegate.rankAdapter.items.isNotEmpty()) 1 else 3
  }
}
