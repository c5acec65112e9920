/*
 * Holds only the root view: there are no child view fields, no bindable variables and no observed
 * fields.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentFastMatchBinding extends ViewDataBinding {
  public FragmentFastMatchBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
