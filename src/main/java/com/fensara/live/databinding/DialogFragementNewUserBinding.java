/*
 * Abstract data binding base with no view fields; its constructor forwards component and root,
 * observing zero fields.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogFragementNewUserBinding extends ViewDataBinding {
  public DialogFragementNewUserBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
