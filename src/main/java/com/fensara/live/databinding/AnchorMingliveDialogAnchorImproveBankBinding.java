/*
 * Abstract base holding four non-null TextView references, each assigned once in the constructor.
 * It passes zero observed fields to ViewDataBinding, and the Impl subclass decides which bindings
 * slot feeds each field.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AnchorMingliveDialogAnchorImproveBankBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnFill;

  @NonNull
  public final TextView btnQuestion;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  public AnchorMingliveDialogAnchorImproveBankBinding(Object _bindingComponent, View _root,
      TextView btnFill, TextView btnQuestion, TextView content, TextView title) {
    super(_bindingComponent, _root, 0);
    this.btnFill = btnFill;
    this.btnQuestion = btnQuestion;
    this.content = content;
    this.title = title;
  }
}
