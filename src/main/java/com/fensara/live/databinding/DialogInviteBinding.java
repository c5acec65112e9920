/*
 * Abstract data binding whose only field is the root LinearLayout, assigned once in the
 * constructor, with no observable fields tracked.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogInviteBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public DialogInviteBinding(Object _bindingComponent, View _root,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
