/*
 * Base data binding with no view fields. Its constructor registers zero observed local fields.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSingleTextBinding extends ViewDataBinding {
  public ItemSingleTextBinding(Object bindingComponent, View view) {
    super(bindingComponent, view, 0);
  }
}
