/*
 * Holds direct references to the views of the settings layout that bind requires, so callers read
 * switches, rows and texts as fields instead of calling findViewById. inflate inflates the
 * activity_setting layout, may add it to a parent, and hands the root to bind. bind looks up each
 * required id below that root and stops at the first one that is absent. Otherwise it passes all
 * thirty-three found views, plus the root cast to LinearLayout, to the constructor. The instance
 * keeps no other state, and every field is final, so one binding describes exactly one inflated
 * view tree.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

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
 * Implements ViewBinding only through getRoot. Instances come from bind, or from inflate, which
 * calls bind. The constructor does no lookups of its own and relies on every argument being
 * non-null.
 */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * The layout's root view. It is taken from the view passed to bind, not found by id, and
     * getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Declared third among the fields, but it is the last constructor parameter and the last id
     * that bind checks before construction.
     */
    @NonNull
    public final RelativeLayout copyButton;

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

    /**
     * This switch and translationSwitch are two distinct SwitchCompat views, from the ids
     * auto_translation_switch and translation_switch, and bind requires both.
     */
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

    /**
     * Typed as AppCompatTextView like logoutText, policyText and languageLabel, while the other
     * texts are plain TextView. The view under each id must have the matching class.
     */
    @NonNull
    public final AppCompatTextView autoTranslationText;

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
     * Parameters follow the lookup order in bind, with copyButton last, not the field order. Many
     * parameters share a type, so passing them in the wrong position still compiles and stores
     * views in the wrong fields.
     */
    public ActivitySettingBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout frameContainer,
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
                                   @NonNull TextView settingTitle, @NonNull RelativeLayout copyButton) {
        // Plain assignments with no checks. The @NonNull fields stay non-null only because bind
        // returns before construction whenever any lookup yields null.
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.copyButton = copyButton;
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

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This is the LinearLayout that bind received as rootView, the same object a caller
        // inflated or passed in.
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no parent-derived layout params.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on
     * it.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching. With true, the inflater would return
        // the parent instead of the layout root, and bind needs the layout root. A non-null parent
        // still supplies layout params here.
        View root = inflater.inflate(com.mingu.live.R.layout.activity_setting, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps the inflated root as the value handed to bind, so
            // the binding is the same whether or not it is attached.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required id that is missing under rootView.
     * Throws ClassCastException if rootView is not a LinearLayout or a found view's class differs
     * from its field type.
     */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup fails, the break leaves it at that
        // id so the code after the block can name it.
        int id;
        // The labeled block lets any failed lookup jump past the return straight to the error.
        // Control reaches the code after the block only through a break.
        missingId: {
            // ViewBindings.findChildViewById walks the children of rootView, so each id is
            // searched below the root, not on the root itself.
            id = com.mingu.live.R.id.frame_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Example: if frame_container, action_button and title_text resolve but push_switch
            // does not, the break here leaves id at R.id.push_switch and the remaining lookups are
            // skipped.
            id = com.mingu.live.R.id.push_switch;
            SwitchCompat pushSwitch = ViewBindings.findChildViewById(rootView, id);
            if (pushSwitch == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.sound_switch;
            SwitchCompat soundSwitch = ViewBindings.findChildViewById(rootView, id);
            if (soundSwitch == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.account_row;
            RelativeLayout accountRow = ViewBindings.findChildViewById(rootView, id);
            if (accountRow == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.auto_translation_switch;
            SwitchCompat autoTranslationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (autoTranslationSwitch == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.language_row;
            LinearLayout languageRow = ViewBindings.findChildViewById(rootView, id);
            if (languageRow == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.block_list_row;
            RelativeLayout blockListRow = ViewBindings.findChildViewById(rootView, id);
            if (blockListRow == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.delete_account_row;
            RelativeLayout deleteAccountRow = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountRow == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.terms_row;
            RelativeLayout termsRow = ViewBindings.findChildViewById(rootView, id);
            if (termsRow == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.back_icon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.copy_icon;
            ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
            if (copyIcon == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.privacy_row;
            RelativeLayout privacyRow = ViewBindings.findChildViewById(rootView, id);
            if (privacyRow == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.rate_us_row;
            LinearLayout rateUsRow = ViewBindings.findChildViewById(rootView, id);
            if (rateUsRow == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.logout_row;
            LinearLayout logoutRow = ViewBindings.findChildViewById(rootView, id);
            if (logoutRow == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.version_text;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.id_text;
            TextView idText = ViewBindings.findChildViewById(rootView, id);
            if (idText == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.toolbar_layout;
            ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.language_text;
            TextView languageText = ViewBindings.findChildViewById(rootView, id);
            if (languageText == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.block_list_text;
            TextView blockListText = ViewBindings.findChildViewById(rootView, id);
            if (blockListText == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.delete_account_text;
            TextView deleteAccountText = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountText == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.terms_text;
            TextView termsText = ViewBindings.findChildViewById(rootView, id);
            if (termsText == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.privacy_text;
            TextView privacyText = ViewBindings.findChildViewById(rootView, id);
            if (privacyText == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.rate_us_text;
            TextView rateUsText = ViewBindings.findChildViewById(rootView, id);
            if (rateUsText == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.account_text;
            TextView accountText = ViewBindings.findChildViewById(rootView, id);
            if (accountText == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.auto_translation_text;
            // The generic lookup result is assigned to AppCompatTextView. A view of another class
            // under this id fails with ClassCastException here instead of taking the null branch.
            AppCompatTextView autoTranslationText = ViewBindings.findChildViewById(rootView, id);
            if (autoTranslationText == null) {
                break missingId;
            }

            // Separate from auto_translation_switch, which was checked earlier. A layout must
            // contain both ids.
            id = com.mingu.live.R.id.translation_switch;
            SwitchCompat translationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (translationSwitch == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.logout_text;
            AppCompatTextView logoutText = ViewBindings.findChildViewById(rootView, id);
            if (logoutText == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.policy_text;
            AppCompatTextView policyText = ViewBindings.findChildViewById(rootView, id);
            if (policyText == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.language_label;
            AppCompatTextView languageLabel = ViewBindings.findChildViewById(rootView, id);
            if (languageLabel == null) {
                break missingId;
            }

            id = com.mingu.live.R.id.setting_title;
            TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
            if (settingTitle == null) {
                break missingId;
            }

            // copy_button is the last required id. Only after it resolves are all thirty-three
            // lookups known to have succeeded.
            id = com.mingu.live.R.id.copy_button;
            RelativeLayout copyButton = ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) {
                break missingId;
            }

            // rootView is cast, not looked up, so the layout root must be a LinearLayout.
            // Arguments follow the constructor's parameter order, which is why copyButton comes
            // last.
            return new ActivitySettingBinding((LinearLayout) rootView, frameContainer, actionButton, titleText, pushSwitch, soundSwitch, accountRow, autoTranslationSwitch, languageRow, blockListRow, deleteAccountRow, termsRow, backIcon, copyIcon, privacyRow, rateUsRow, logoutRow, versionText, idText, toolbarLayout, languageText, blockListText, deleteAccountText, termsText, privacyText, rateUsText, accountText, autoTranslationText, translationSwitch, logoutText, policyText, languageLabel, settingTitle, copyButton);
        }
        // getResourceName turns the failing id into its full package:type/entry name. For the
        // push_switch case the message ends with the package name followed by :id/push_switch.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown even though nothing was dereferenced. It reports a layout
        // that lacks a required view, not a null argument.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
