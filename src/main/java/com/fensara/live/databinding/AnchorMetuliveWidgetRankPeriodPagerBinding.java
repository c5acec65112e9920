/*
 * Abstract binding base with no view fields. It passes the root and zero observed fields to
 * ViewDataBinding.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AnchorMetuliveWidgetRankPeriodPagerBinding extends ViewDataBinding {
  public AnchorMetuliveWidgetRankPeriodPagerBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
