/*
 * Declares the data binding base for a layout with a content text view and a ConstraintLayout
 * root. It stores both views from the constructor and passes zero local fields to ViewDataBinding.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CsContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView contentText;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentRoot;

  public CsContentLayoutBinding(Object _bindingComponent, View _root,
      AppCompatTextView contentText, androidx.constraintlayout.widget.ConstraintLayout contentRoot) {
    super(_bindingComponent, _root, 0);
    this.contentText = contentText;
    this.contentRoot = contentRoot;
  }
}
