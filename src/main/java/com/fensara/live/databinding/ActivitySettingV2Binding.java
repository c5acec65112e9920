package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for the second settings layout; the generated subclass supplies the views and
 * binds the localized texts.
 */
public abstract class ActivitySettingV2Binding extends ViewDataBinding {

    // Layout container for auto-translation setting
    @NonNull
    public final ConstraintLayout clAutoTranslation;
    // Layout container for blocked list setting
    @NonNull
    public final ConstraintLayout clBlockList;
    // Layout container for delete account setting
    @NonNull
    public final ConstraintLayout clDeleteAccount;
    // Layout container for language setting
    @NonNull
    public final ConstraintLayout clLanguage;
    // Layout container for privacy policy
    @NonNull
    public final ConstraintLayout clPrivacyPolicy;
    // Layout container for rate us
    @NonNull
    public final ConstraintLayout clRateUs;
    // Layout container for terms of service
    @NonNull
    public final ConstraintLayout clTerms;
    // Back navigation button
    @NonNull
    public final ImageView ivBack;
    // Copy icon for account ID
    @NonNull
    public final ImageView ivCopy;
    // Switch for auto translation toggle
    @NonNull
    public final SwitchCompat translationSwitch;
    // Text view to display account ID
    @NonNull
    public final TextView idText;
    // Text view for language display
    @NonNull
    public final TextView languageText;
    // Logout button
    @NonNull
    public final TextView tvLogout;
    // Text view for app version
    @NonNull
    public final TextView versionText;
    // Toolbar view
    @NonNull
    public final View toolbarView;

    /**
     * The trailing zero passed to the parent means this binding observes no local fields, so no
     * field change ever triggers a rebind.
     */
    public ActivitySettingV2Binding(Object _bindingComponent, View _root,
            ConstraintLayout clAutoTranslation, ConstraintLayout clBlockList, ConstraintLayout clDeleteAccount,
            ConstraintLayout clLanguage, ConstraintLayout clPrivacyPolicy, ConstraintLayout clRateUs,
            ConstraintLayout clTerms, ImageView ivBack, ImageView ivCopy,
            SwitchCompat translationSwitch, TextView idText, TextView languageText,
            TextView tvLogout, TextView versionText, View toolbarView) {
        // The parent must be built before the view fields are stored, as Java requires the super
        // call first.
        super(_bindingComponent, _root, 0);
        this.clAutoTranslation = clAutoTranslation;
        this.clBlockList = clBlockList;
        this.clDeleteAccount = clDeleteAccount;
        this.clLanguage = clLanguage;
        this.clPrivacyPolicy = clPrivacyPolicy;
        this.clRateUs = clRateUs;
        this.clTerms = clTerms;
        this.ivBack = ivBack;
        this.ivCopy = ivCopy;
        this.translationSwitch = translationSwitch;
        this.idText = idText;
        this.languageText = languageText;
        this.tvLogout = tvLogout;
        this.versionText = versionText;
        this.toolbarView = toolbarView;
    }
}
