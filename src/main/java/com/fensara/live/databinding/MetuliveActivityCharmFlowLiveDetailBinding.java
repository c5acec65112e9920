/*
 * Abstract binding base for the flow detail screen; it exposes no view fields, only the root.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MetuliveActivityCharmFlowLiveDetailBinding extends ViewDataBinding {
  public MetuliveActivityCharmFlowLiveDetailBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

}
