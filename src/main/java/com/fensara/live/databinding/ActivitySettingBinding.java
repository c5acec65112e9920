package com.fensara.live.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the settings layout with no binding expressions; every field is set once in
 * the constructor and never reassigned.
 */
public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final SwitchCompat pushSwitch;

    @NonNull
    public final SwitchCompat soundSwitch;

    @NonNull
    public final RelativeLayout accountRow;

    @NonNull
    public final SwitchCompat autoTranslationSwitch;

    @NonNull
    public final LinearLayout languageRow;

    @NonNull
    public final RelativeLayout blockListRow;

    @NonNull
    public final RelativeLayout deleteAccountRow;

    @NonNull
    public final RelativeLayout termsRow;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView copyIcon;

    @NonNull
    public final RelativeLayout privacyRow;

    @NonNull
    public final LinearLayout rateUsRow;

    @NonNull
    public final LinearLayout logoutRow;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final TextView idText;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    @NonNull
    public final TextView languageText;

    @NonNull
    public final TextView blockListText;

    @NonNull
    public final TextView deleteAccountText;

    @NonNull
    public final TextView termsText;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final TextView rateUsText;

    @NonNull
    public final TextView accountText;

    @NonNull
    public final AppCompatTextView autoTranslationText;

    /**
     * This is a separate switch from autoTranslationSwitch; both are kept and each must be wired
     * on its own.
     */
    @NonNull
    public final SwitchCompat translationSwitch;

    @NonNull
    public final AppCompatTextView logoutText;

    @NonNull
    public final AppCompatTextView policyText;

    @NonNull
    public final AppCompatTextView languageLabel;

    @NonNull
    public final TextView settingTitle;

    /**
     * The caller must pass each view in this exact parameter order, since several share a type and
     * a swap would still compile.
     */
    public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer,
                                   @NonNull Button actionButton, @NonNull TextView titleText, @NonNull SwitchCompat pushSwitch,
                                   @NonNull SwitchCompat soundSwitch, @NonNull RelativeLayout accountRow,
                                   @NonNull SwitchCompat autoTranslationSwitch, @NonNull LinearLayout languageRow,
                                   @NonNull RelativeLayout blockListRow, @NonNull RelativeLayout deleteAccountRow,
                                   @NonNull RelativeLayout termsRow, @NonNull ImageView backIcon, @NonNull ImageView copyIcon,
                                   @NonNull RelativeLayout privacyRow, @NonNull LinearLayout rateUsRow, @NonNull LinearLayout logoutRow,
                                   @NonNull TextView versionText, @NonNull TextView idText, @NonNull ConstraintLayout toolbarLayout,
                                   @NonNull TextView languageText, @NonNull TextView blockListText, @NonNull TextView deleteAccountText,
                                   @NonNull TextView termsText, @NonNull TextView privacyText, @NonNull TextView rateUsText,
                                   @NonNull TextView accountText, @NonNull AppCompatTextView autoTranslationText,
                                   @NonNull SwitchCompat translationSwitch, @NonNull AppCompatTextView logoutText,
                                   @NonNull AppCompatTextView policyText, @NonNull AppCompatTextView languageLabel,
                                   @NonNull TextView settingTitle) {
        // Plain assignments only; nothing here checks for null, so the non-null contract rests on
        // the caller.
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.pushSwitch = pushSwitch;
        this.soundSwitch = soundSwitch;
        this.accountRow = accountRow;
        this.autoTranslationSwitch = autoTranslationSwitch;
        this.languageRow = languageRow;
        this.blockListRow = blockListRow;
        this.deleteAccountRow = deleteAccountRow;
        this.termsRow = termsRow;
        this.backIcon = backIcon;
        this.copyIcon = copyIcon;
        this.privacyRow = privacyRow;
        this.rateUsRow = rateUsRow;
        this.logoutRow = logoutRow;
        this.versionText = versionText;
        this.idText = idText;
        this.toolbarLayout = toolbarLayout;
        this.languageText = languageText;
        this.blockListText = blockListText;
        this.deleteAccountText = deleteAccountText;
        this.termsText = termsText;
        this.privacyText = privacyText;
        this.rateUsText = rateUsText;
        this.accountText = accountText;
        this.autoTranslationText = autoTranslationText;
        this.translationSwitch = translationSwitch;
        this.logoutText = logoutText;
        this.policyText = policyText;
        this.languageLabel = languageLabel;
        this.settingTitle = settingTitle;
    }
}
