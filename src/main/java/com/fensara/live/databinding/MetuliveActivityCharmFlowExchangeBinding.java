/*
 * Abstract binding base for the charm exchange screen, holding the amount input, a title, a
 * customisation note, the exchange button, a label and the balance text. The subclass supplies all
 * six views once through the constructor. The fields are final and are the only views exposed to
 * callers.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class MetuliveActivityCharmFlowExchangeBinding extends ViewDataBinding {
  @NonNull
  public final EditText amountInput;

  @NonNull
  public final AppCompatTextView exchangeTitle;

  @NonNull
  public final TextView customisationText;

  @NonNull
  public final TextView exchangeButton;

  @NonNull
  public final TextView exchangeLabel;

  @NonNull
  public final TextView balanceText;

  public MetuliveActivityCharmFlowExchangeBinding(Object _bindingComponent, View _root,
      EditText amountInput, AppCompatTextView exchangeTitle,
      TextView customisationText, TextView exchangeButton, TextView exchangeLabel,
      TextView balanceText) {
    // 0 local fields: no observable is tracked.
    super(_bindingComponent, _root, 0);
    this.amountInput = amountInput;
    this.exchangeTitle = exchangeTitle;
    this.customisationText = customisationText;
    this.exchangeButton = exchangeButton;
    this.exchangeLabel = exchangeLabel;
    this.balanceText = balanceText;
  }

}
