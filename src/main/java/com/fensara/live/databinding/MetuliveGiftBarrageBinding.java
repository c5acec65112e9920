/*
 * Declares the views and the single ComboEvent variable of a gift barrage layout, and leaves
 * setComboEvent and the binding work to a subclass. The static inflate and bind methods go through
 * ViewDataBinding with the default DataBindingComponent. The concrete binding returned is
 * therefore the one registered for this layout.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.popup.combo.ComboEvent;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;
import com.fensara.live.widget.StrokeTextView;

public abstract class MetuliveGiftBarrageBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView giftIcon;
    @NonNull
    public final MutilAvaterWidget senderAvatar;
    @NonNull
    public final StrokeTextView giftNumText;
    @NonNull
    public final TextView receiverText;
    @NonNull
    public final TextView sendTipsText;
    @NonNull
    public final TextView senderNameText;
    /**
     * Holds the last value passed to setComboEvent; getComboEvent returns it unchanged, and it may
     * be null.
     */
    @Bindable
    public ComboEvent mComboEvent;

    public MetuliveGiftBarrageBinding(Object _bindingComponent, View _root,
            ConstraintLayout rootLayout, ImageView giftIcon, MutilAvaterWidget senderAvatar,
            StrokeTextView giftNumText, TextView receiverText, TextView sendTipsText, TextView senderNameText) {
        // The third argument, 0, is the count of observable local fields, so this binding watches
        // none.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.giftIcon = giftIcon;
        this.senderAvatar = senderAvatar;
        this.giftNumText = giftNumText;
        this.receiverText = receiverText;
        this.sendTipsText = sendTipsText;
        this.senderNameText = senderNameText;
    }

    @Nullable
    public ComboEvent getComboEvent() {
        return mComboEvent;
    }

    public abstract void setComboEvent(@Nullable ComboEvent comboEvent);

    public static final int defaultVariableId = 0;

    @NonNull
    public static MetuliveGiftBarrageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MetuliveGiftBarrageBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_gift_barrage, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveGiftBarrageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller must add the returned root to a
        // view tree.
        return ViewDataBinding.<MetuliveGiftBarrageBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_gift_barrage, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to an already inflated view and uses it as the root, instead of inflating a new one.
     */
    public static MetuliveGiftBarrageBinding bind(@NonNull View view) {
        return (MetuliveGiftBarrageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_gift_barrage);
    }
}
