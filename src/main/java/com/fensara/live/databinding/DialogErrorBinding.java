/*
 * Abstract data binding base whose constructor receives a Button and an ImageButton but stores
 * neither, passing only the component and root upward.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class DialogErrorBinding extends ViewDataBinding {
  public DialogErrorBinding(Object _bindingComponent, View _root,
      Button btnConfirm, ImageButton ivClose) {
    super(_bindingComponent, _root, 0);
  }
}
