package com.fensara.live.databinding;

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

/**
 * Data binding for a gift barrage row. The comboEvent variable supplies the gift icon and the
 * sender avatar data.
 */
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
    @Bindable
    public ComboEvent comboEvent;

    public MetuliveGiftBarrageBinding(Object _bindingComponent, View _root,
            ConstraintLayout rootLayout, ImageView giftIcon, MutilAvaterWidget senderAvatar,
            StrokeTextView giftNumText, TextView receiverText, TextView sendTipsText, TextView senderNameText) {
        // 0 is the number of observable fields this layout tracks. Only the comboEvent variable
        // triggers rebinding.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.giftIcon = giftIcon;
        this.senderAvatar = senderAvatar;
        this.giftNumText = giftNumText;
        this.receiverText = receiverText;
        this.sendTipsText = sendTipsText;
        this.senderNameText = senderNameText;
    }

    public abstract void setComboEvent(@Nullable ComboEvent comboEvent);

    public static final int defaultVariableId = 0;
}
