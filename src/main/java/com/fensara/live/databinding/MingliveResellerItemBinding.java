/*
 * Declares the reseller list item binding with seven view references, including the root
 * ConstraintLayout as layRoot. All of them are assigned once in the constructor. The class has no
 * bound variables and no inflate or bind factories, so instances come only through a subclass.
 */
package com.fensara.live.databinding;

import androidx.annotation.NonNull;

public abstract class MingliveResellerItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnMessage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layRoot;
    @NonNull
    public final com.fensara.live.biz.live.widget.MutilAvaterWidget mutilAvaterWidget;
    @NonNull
    public final android.widget.ImageView ivLevel;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.view.View viewBg;
    @NonNull
    public final android.view.View viewOnline;

    public MingliveResellerItemBinding(java.lang.Object _bindingComponent, android.view.View _root,
        android.widget.ImageView btnMessage,
        androidx.constraintlayout.widget.ConstraintLayout layRoot,
        com.fensara.live.biz.live.widget.MutilAvaterWidget mutilAvaterWidget,
        android.widget.ImageView ivLevel, android.widget.TextView tvName,
        android.view.View viewBg, android.view.View viewOnline) {
        // The 0 local fields mean nothing observable is tracked, so only explicit invalidation
        // schedules a rebind.
        super(_bindingComponent, _root, 0);
        this.btnMessage = btnMessage;
        this.layRoot = layRoot;
        this.mutilAvaterWidget = mutilAvaterWidget;
        this.ivLevel = ivLevel;
        this.tvName = tvName;
        this.viewBg = viewBg;
        this.viewOnline = viewOnline;
    }
}
