/*
 * Abstract data binding with no view fields that passes zero observable fields to its base class.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogAnchorMissionV2Binding extends ViewDataBinding {
  public DialogAnchorMissionV2Binding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
