/*
 * Declares the popup binding with no observable fields, passing 0 to the base constructor; the
 * generated implementation supplies countLayout from its slot array.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the gift count popup, which only exposes the countLayout container.
 */
public abstract class IblinkLiveGiftCountPopupBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  @NonNull
  public final LinearLayout countLayout;

  public IblinkLiveGiftCountPopupBinding(Object _bindingComponent, View _root,
      LinearLayout countLayout) {
    super(_bindingComponent, _root, 0);
    this.countLayout = countLayout;
  }
}
