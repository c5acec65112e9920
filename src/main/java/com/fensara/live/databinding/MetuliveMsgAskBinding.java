/*
 * Holds the views of the ask message layout behind the ViewDataBinding API: an avatar image, a
 * gift icon, a content text and an amount text. No bindable variables are declared, so callers
 * fill these views directly. The static inflate and bind methods pass the ask message layout id to
 * ViewDataBinding, which builds the binding class registered for that layout and its views.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MetuliveMsgAskBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView giftIcon;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView amountText;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Views are stored in parameter order, so the subclass has to pass the avatar, gift icon,
     * content and amount views in exactly this order.
     */
    public MetuliveMsgAskBinding(Object _bindingComponent, View _root, ImageView avatar,
            ImageView giftIcon, TextView contentText, TextView amountText) {
        // The 0 means no observable local fields, so ViewDataBinding registers no field listeners.
        super(_bindingComponent, _root, 0);
        this.avatar = avatar;
        this.giftIcon = giftIcon;
        this.contentText = contentText;
        this.amountText = amountText;
    }

    @NonNull
    public static MetuliveMsgAskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false with a parent applies the parent's layout params without adding the
        // message view.
        return ViewDataBinding.<MetuliveMsgAskBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_msg_ask, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveMsgAskBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, layout params from the XML root are not applied until the caller adds
        // the view.
        return ViewDataBinding.<MetuliveMsgAskBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_msg_ask, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveMsgAskBinding bind(@NonNull View view) {
        // Wraps an already inflated message view; the layout id picks the binding class built for
        // it.
        return (MetuliveMsgAskBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_msg_ask);
    }
}
