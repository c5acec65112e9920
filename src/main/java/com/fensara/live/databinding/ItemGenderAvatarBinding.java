/*
 * Base binding for a gender avatar item that declares no view fields and watches no observable
 * fields.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemGenderAvatarBinding extends ViewDataBinding {
  public ItemGenderAvatarBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
