package com.fensara.live.databinding;

import androidx.annotation.NonNull;

/**
 * Holds the views of one VIP list row: level, limit time, name and price. It declares no
 * variables, so the texts are set directly through these fields.
 */
public abstract class RcVipAdapterLayoutBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layRoot;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLevel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLimitTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPrice;

    public RcVipAdapterLayoutBinding(java.lang.Object _bindingComponent, android.view.View _root,
        androidx.constraintlayout.widget.ConstraintLayout layRoot,
        androidx.appcompat.widget.AppCompatTextView tvLevel,
        androidx.appcompat.widget.AppCompatTextView tvLimitTime,
        androidx.appcompat.widget.AppCompatTextView tvName,
        androidx.appcompat.widget.AppCompatTextView tvPrice) {
        // Zero observable fields means no property listeners are registered. Each field is
        // assigned once here and never changes.
        super(_bindingComponent, _root, 0);
        this.layRoot = layRoot;
        this.tvLevel = tvLevel;
        this.tvLimitTime = tvLimitTime;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }
}
