/*
 * Abstract data-binding base for the money-exchange dialog, holding the exchange button and title
 * text the subclass passes in. It tracks no observable fields.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogMoneyExchangeBinding extends ViewDataBinding {
    @NonNull
    public final Button exchangeButton;
    @NonNull
    public final TextView titleText;

    public DialogMoneyExchangeBinding(Object _bindingComponent, View _root, Button exchangeButton, TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.exchangeButton = exchangeButton;
        this.titleText = titleText;
    }
}
