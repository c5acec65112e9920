/*
 * Abstract data binding holding one text view for the content message, set once by the
 * constructor, with no observable fields tracked.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogExchangeOptFailedBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  public DialogExchangeOptFailedBinding(Object _bindingComponent, View _root,
      TextView tvContent) {
    super(_bindingComponent, _root, 0);
    this.tvContent = tvContent;
  }
}
