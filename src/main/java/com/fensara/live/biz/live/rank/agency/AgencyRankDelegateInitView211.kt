/*
 * Allows the app bar to be dragged only while the level tab list exists and is visible; in every
 * other case drag gestures are refused.
 */
package com.fensara.live.biz.live.rank.agency

import android.view.View
import com.google.android.material.appbar.AppBarLayout

class AgencyRankDelegateInitView211(
  private val delegate: AgencyRankDelegate,
) : AppBarLayout.Behavior.DragCallback() {
  override fun canDrag(appBarLayout: AppBarLayout): Boolean {
    return delegate.tabLevelRecycler != null && delegate.tabLevelRecycler!!.visibility == View.VISIBLE
  }
}
