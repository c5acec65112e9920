/*
 * Abstract binding base for a layout that exposes no view fields and declares no variables.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentSingleBinding extends ViewDataBinding {

  public FragmentSingleBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
