/*
 * Holds typed references to a message text view and a translation area made of a container,
 * divider line, translated text, logo, and a switcher in its own container. The concrete subclass
 * supplies every view through the constructor, and the final fields keep them fixed afterwards.
 * Unlike the upload bindings, this class declares no inflate or bind helpers.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewTxtMsgBinding extends ViewDataBinding {

  public static final int NO_ID = 0;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final ConstraintLayout translationContainer;

  @NonNull
  public final AppCompatImageView translationLogo;

  @NonNull
  public final AppCompatTextView translationMessage;

  @NonNull
  public final AppCompatTextView translationSwitcher;

  @NonNull
  public final ConstraintLayout translationSwitcherContainer;

  public ViewTxtMsgBinding(Object _bindingComponent, View _root, ConstraintLayout container,
      View line, AppCompatTextView message, ConstraintLayout translationContainer,
      AppCompatImageView translationLogo, AppCompatTextView translationMessage,
      AppCompatTextView translationSwitcher,
      ConstraintLayout translationSwitcherContainer) {
    // Passing 0 tells the base class that no fields are observed, so no change listeners are
    // created.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.line = line;
    this.message = message;
    this.translationContainer = translationContainer;
    this.translationLogo = translationLogo;
    this.translationMessage = translationMessage;
    this.translationSwitcher = translationSwitcher;
    this.translationSwitcherContainer = translationSwitcherContainer;
  }
}
