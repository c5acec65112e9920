/*
 * Abstract data binding base for the gift list include, with no view fields and no observable
 * fields.
 */
package com.fensara.live.databinding;

import android.view.View;

public abstract class IncludeGiftListBinding extends androidx.databinding.ViewDataBinding {

  public IncludeGiftListBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
