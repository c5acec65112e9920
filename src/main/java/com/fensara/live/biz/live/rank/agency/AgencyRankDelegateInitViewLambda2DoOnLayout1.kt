/*
 * Attaches the drag rule from AgencyRankDelegateInitView211 to the AppBarLayout behavior once the
 * view has gone through a layout pass.
 */
package com.fensara.live.biz.live.rank.agency

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class AgencyRankDelegateInitViewLambda2DoOnLayout1(
  private val delegate: AgencyRankDelegate,
) : View.OnLayoutChangeListener {
  override fun onLayoutChange(
    view: View,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    oldLeft: Int,
    oldTop: Int,
    oldRight: Int,
    oldBottom: Int,
  ) {
    // The listener removes itself first, so the callback is installed on the first layout only. If
    // the params or behavior have another type, the safe casts do nothing.
    view.removeOnLayoutChangeListener(this)
    val appBarLayoutParams = view.layoutParams as? CoordinatorLayout.LayoutParams
    (appBarLayoutParams?.behavior as? AppBarLayout.Behavior)?.setDragCallback(AgencyRankDelegateInitView211(delegate))
  }
}
