/*
 * Base binding for the friend row with no view fields; the constructor passes zero observed
 * fields.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemFriendBinding extends ViewDataBinding {
  public ItemFriendBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
