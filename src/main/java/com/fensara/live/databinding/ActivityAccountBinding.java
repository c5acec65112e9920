/*
 * Holds direct references to the views of the account screen layout and provides static factories
 * to inflate that layout or attach to an existing view. Every factory goes through ViewDataBinding
 * with the default binding component and casts the result to this type. The constructor simply
 * stores the views handed to it, so whoever builds this object must already have found each view
 * in the tree and pass them in parameter order.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAccountBinding extends ViewDataBinding {
    /**
     * Given to the superclass as the number of observable local fields; the static block sets it
     * to 0, so no data objects are watched.
     */
    public static final int DEFAULT_FLAGS;
    @NonNull
    public final FrameLayout backButton;
    @NonNull
    public final TextView deleteText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout titleBar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView headingText;

    /**
     * Parameters must be passed in exactly this order, which differs from the order the views
     * appear in the layout, so positions matter more than types when two TextViews sit next to
     * each other.
     */
    public ActivityAccountBinding(Object bindingComponent, View root, FrameLayout backButton, TextView deleteText,
                                  ImageView imageView, ConstraintLayout titleBar, AppCompatTextView titleText,
                                  TextView contentText, TextView headingText) {
        super(bindingComponent, root, DEFAULT_FLAGS);
        this.backButton = backButton;
        this.deleteText = deleteText;
        this.imageView = imageView;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.contentText = contentText;
        this.headingText = headingText;
    }

    static {
        DEFAULT_FLAGS = 0;
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the parent supplies layout params while the
        // inflated root is left unattached.
        return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, com.mingu.live.R.layout._activity_account, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is created with no parent params and is not
        // attached.
        return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, com.mingu.live.R.layout._activity_account, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAccountBinding bind(@NonNull View view) {
        // The view must be the root of this layout, because the result is cast straight to this
        // type.
        return (ActivityAccountBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout._activity_account);
    }
}
