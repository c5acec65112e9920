/*
 * Base binding for the charm-flow live detail item, holding its one bound label, sendButton, which
 * a subclass passes in after view lookup.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MetuliveItemCharmFlowLiveDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView sendButton;

    public MetuliveItemCharmFlowLiveDetailBinding(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        this.sendButton = textView;
    }
}
