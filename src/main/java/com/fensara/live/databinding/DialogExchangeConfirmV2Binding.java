/*
 * Abstract data binding holding three final text views for a title, a charm amount and a diamond
 * amount, each assigned once by the constructor; the subclass fills their text from string keys.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogExchangeConfirmV2Binding extends ViewDataBinding {
  @NonNull
  public final TextView charmAmountText;

  @NonNull
  public final TextView diamondAmountText;

  @NonNull
  public final TextView titleText;

  public DialogExchangeConfirmV2Binding(Object _bindingComponent, View _root,
      TextView charmAmountText, TextView diamondAmountText,
      TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.charmAmountText = charmAmountText;
    this.diamondAmountText = diamondAmountText;
    this.titleText = titleText;
  }
}
