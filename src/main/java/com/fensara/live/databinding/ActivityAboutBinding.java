/*
 * Holds direct references to the views of the about-screen layout and offers static ways to create
 * or find that binding. Both inflate overloads and bind go through ViewDataBinding with the
 * default binding component and cast the result to this type. The constructor only stores the
 * views it receives, so a subclass must pull them out of the view tree and pass them in the
 * declared order.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {
    /**
     * Passed to the superclass as the count of observable local fields; it is set to 0 in the
     * static block, so this binding tracks no observable data.
     */
    public static final int DEFAULT_FLAGS;
    @NonNull
    public final FrameLayout backButton;
    @NonNull
    public final ConstraintLayout titleBar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final TextView policyText;
    @NonNull
    public final TextView rateText;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final TextView versionText;

    /**
     * The parameter order is not the field order (titleBar comes after backButton, and version
     * comes last), so callers must match the parameters by position, not by field layout.
     */
    public ActivityAboutBinding(Object bindingComponent, View root, FrameLayout backButton,
                                ConstraintLayout titleBar, AppCompatTextView titleText, TextView policyText,
                                TextView rateText, TextView termsText, TextView versionText) {
        super(bindingComponent, root, DEFAULT_FLAGS);
        this.backButton = backButton;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.policyText = policyText;
        this.rateText = rateText;
        this.termsText = termsText;
        this.versionText = versionText;
    }

    static {
        DEFAULT_FLAGS = 0;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout is inflated into the given parent; with attachToRoot false the parent only
        // supplies layout params and the new root stays detached.
        return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, com.mingu.live.R.layout._activity_about, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no parent layout params and is not
        // attached anywhere.
        return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, com.mingu.live.R.layout._activity_about, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAboutBinding bind(@NonNull View view) {
        // Expects the root view of this same layout; the returned binding is cast to this type
        // without a check beyond the cast.
        return (ActivityAboutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout._activity_about);
    }
}
