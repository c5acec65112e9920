/*
 * Abstract binding base for the mission header; it declares no view fields and passes zero local
 * fields upward.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MetuliveAnchorMissionHeaderBinding extends ViewDataBinding {
  public MetuliveAnchorMissionHeaderBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

}
