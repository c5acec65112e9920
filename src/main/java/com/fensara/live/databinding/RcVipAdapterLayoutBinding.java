/*
 * Declares a binding with five view references: the root ConstraintLayout as rootLayout and four
 * AppCompatTextViews. Each is assigned once in the constructor. The class has no variables and no
 * inflate or bind factories, so instances come only through a subclass.
 */
package com.fensara.live.databinding;

import androidx.annotation.NonNull;

public abstract class RcVipAdapterLayoutBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView levelText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView expireText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView priceText;

    /**
     * The four text views share one type, so a subclass passing them out of order would compile
     * but fill the wrong fields.
     */
    public RcVipAdapterLayoutBinding(java.lang.Object _bindingComponent, android.view.View _root,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        androidx.appcompat.widget.AppCompatTextView levelText,
        androidx.appcompat.widget.AppCompatTextView expireText,
        androidx.appcompat.widget.AppCompatTextView nameText,
        androidx.appcompat.widget.AppCompatTextView priceText) {
        // No observable local fields are registered.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.levelText = levelText;
        this.expireText = expireText;
        this.nameText = nameText;
        this.priceText = priceText;
    }
}
