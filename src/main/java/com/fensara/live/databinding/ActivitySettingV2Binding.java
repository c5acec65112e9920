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
    public final ConstraintLayout autoTranslationRow;
    // Layout container for blocked list setting
    @NonNull
    public final ConstraintLayout blockListRow;
    // Layout container for delete account setting
    @NonNull
    public final ConstraintLayout deleteAccountRow;
    // Layout container for language setting
    @NonNull
    public final ConstraintLayout languageRow;
    // Layout container for privacy policy
    @NonNull
    public final ConstraintLayout privacyRow;
    // Layout container for rate us
    @NonNull
    public final ConstraintLayout rateUsRow;
    // Layout container for terms of service
    @NonNull
    public final ConstraintLayout termsRow;
    // Back navigation button
    @NonNull
    public final ImageView backIcon;
    // Copy icon for account ID
    @NonNull
    public final ImageView copyIcon;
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
    public final TextView logoutText;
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
            ConstraintLayout autoTranslationRow, ConstraintLayout blockListRow, ConstraintLayout deleteAccountRow,
            ConstraintLayout languageRow, ConstraintLayout privacyRow, ConstraintLayout rateUsRow,
            ConstraintLayout termsRow, ImageView backIcon, ImageView copyIcon,
            SwitchCompat translationSwitch, TextView idText, TextView languageText,
            TextView logoutText, TextView versionText, View toolbarView) {
        // The parent must be built before the view fields are stored, as Java requires the super
        // call first.
        super(_bindingComponent, _root, 0);
        this.autoTranslationRow = autoTranslationRow;
        this.blockListRow = blockListRow;
        this.deleteAccountRow = deleteAccountRow;
        this.languageRow = languageRow;
        this.privacyRow = privacyRow;
        this.rateUsRow = rateUsRow;
        this.termsRow = termsRow;
        this.backIcon = backIcon;
        this.copyIcon = copyIcon;
        this.translationSwitch = translationSwitch;
        this.idText = idText;
        this.languageText = languageText;
        this.logoutText = logoutText;
        this.versionText = versionText;
        this.toolbarView = toolbarView;
    }
}
