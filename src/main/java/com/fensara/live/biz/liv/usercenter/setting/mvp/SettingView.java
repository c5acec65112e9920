/*
 * Builds the settings screen from an inflated ActivitySettingBinding and connects its rows to a
 * Contract.Presenter. The constructor fills in the labels, the icons (mirrored for right-to-left),
 * the current language name and the account ID, and attaches the click and check listeners.
 * bindPresenter must run afterwards, before the two translation rows or the delete-account
 * confirmation can reach the presenter. The presenter sends switch state back through
 * setGoogleTranslationChecked and setChatpadChecked. onLanguageSelected saves the chosen language
 * key and relaunches the app one second later.
 */
package com.fensara.live.biz.liv.usercenter.setting.mvp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mingu.live.R;
import com.galderen.base.device.StatusBarHelper;
import com.galderen.base.sp.SharedPreferenceUtil;
import com.fensara.live.App;
import com.fensara.live.app.AppConfig;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.base.image.ResMachine;
import com.fensara.live.base.mvp.Mvp;
import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.biz.liv.translation.TranslationManager;
import com.fensara.live.databinding.ActivitySettingBinding;
import com.fensara.live.dialogs.AbstractDialog;
import com.fensara.live.dialogs.SimpleContentDialog;
import com.fensara.live.extension.SysExtKt;
import com.fensara.live.strings.StringsHelper;
import com.fensara.live.utils.ToastUtils;
import com.uc.common.util.os.ApplicationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SettingView implements Contract.View {
    /**
     * Host screen; the delete-account dialog casts it to AppCompatActivity, so it must be one, and
     * onLanguageSelected uses it for preferences and the relaunch.
     */
    public Activity activity;
    public ActivitySettingBinding binding;
    /**
     * Null until bindPresenter runs.
     */
    public Contract.Presenter presenter;

    public void setFooterVisible(boolean isVisible) {
        // The terms row is the one bindPresenter wires to the Google auto-translation toggle.
        binding.termsRow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLanguageVisible(boolean isVisible) {
        // Toggles the block-list row, which is the row that drives the chatpad switch.
        binding.blockListRow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The two switches are made non-clickable so that only a tap on the row changes them. Each row
     * sends the inverse of the switch's current state and leaves the presenter to update it
     * through setChatpadChecked or setGoogleTranslationChecked.
     */
    public void bindPresenter(Mvp.Presenter presenter) {
        // The cast throws ClassCastException if the presenter does not implement
        // Contract.Presenter.
        this.presenter = (Contract.Presenter) presenter;
        this.binding.autoTranslationSwitch.setClickable(false);
        this.binding.pushSwitch.setClickable(false);
        this.binding.blockListRow.setOnClickListener(v -> {
            // The block-list row reads pushSwitch, and the terms row reads autoTranslationSwitch;
            // a checked pushSwitch therefore sends false.
            this.presenter.setChatpadAutoTranslation(!binding.pushSwitch.isChecked());
        });
        this.binding.termsRow.setOnClickListener(v -> {
            this.presenter.setGoogleTranslationAuto(!binding.autoTranslationSwitch.isChecked());
        });
    }

    public SettingView(Activity activity) {
        this.activity = activity;
        // Inflating first makes every binding view available to the rest of the constructor.
        this.binding = ActivitySettingBinding.inflate(activity.getLayoutInflater());
        // The copy button is visible only when AppConfig.isSpecialUser() is true; its click goes
        // to SettingClickListener index 2.
        if (AppConfig.isSpecialUser()) {
            this.binding.copyButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.copyButton.setVisibility(View.GONE);
        }

        // The delete-account row is hidden in every case.
        binding.deleteAccountRow.setVisibility(View.GONE);

        // 设置状态栏高度
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(binding.rootLayout.getContext());
        // Top padding equal to the status bar height pushes the toolbar content below the status
        // bar.
        binding.toolbarLayout.setPadding(0, statusBarHeight, 0, 0);

        binding.translationSwitch.setChecked(TranslationManager.getInstance().isGoogleTranslationAuto(ApplicationContext.getContext()));

        // The value comes from the "chatpad_auto_translation" boolean in "SUGAR_Setting", or false
        // when it is absent. Both switches are set before their check listeners are attached
        // below, so these initial values never reach SettingCheckListener.
        this.binding.soundSwitch.setChecked(SharedPreferenceUtil.getBoolean2(ApplicationContext.getContext(), "SUGAR_Setting", "chatpad_auto_translation", false));

        // Each label is looked up by a StringsHelper key that differs from the view's name; for
        // example, autoTranslationText shows the "setting" string.
        binding.autoTranslationText.setText(StringsHelper.get("setting"));
        binding.accountText.setText(StringsHelper.get("auto_translation"));
        binding.blockListText.setText(StringsHelper.get("chatpad_auto_translation"));
        binding.termsText.setText(StringsHelper.get("feed_back"));
        binding.rateUsText.setText(StringsHelper.get("keep_alive"));
        binding.rateUsText.setText(StringsHelper.get("keep_alive"));
        binding.privacyText.setText(StringsHelper.get("title_im_nodisturb"));
        binding.languageText.setText(StringsHelper.get("title_call_nodisturb"));
        binding.deleteAccountText.setText(StringsHelper.get("title_clear_personal_data"));
        binding.idText.setText(StringsHelper.get("subtitle_uninstallation_warn"));
        binding.versionText.setText(StringsHelper.get("logout"));

        binding.languageLabel.setText(StringsHelper.get("lang"));
        binding.logoutText.setText(StringsHelper.get("delete_account"));
// 获取图片对应的 Drawable 对象
        Drawable drawableLeft = DrawableMachine.loadBitmapDrawable("_ic_close_call.png");
        Drawable drawableLeft0 = DrawableMachine.loadBitmapDrawable("_ic_close_im.png");
        Drawable drawableLeft1 = DrawableMachine.loadBitmapDrawable("_ic_google_translation.png");
        Drawable drawableLeft2 = DrawableMachine.loadBitmapDrawable("_ic_message2.png");
        // The layout is treated as right-to-left if the app configuration says so, or if the first
        // character of the default locale's display name has RTL directionality (plain or Arabic).
        boolean isRtl = false ||
                App.Companion.getInstance().getResources().getConfiguration()
                        .getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

      // charAt(0) requires the locale display name to be non-empty.
      isRtl = isRtl || Character.getDirectionality(Locale.getDefault().getDisplayName().charAt(0)) == Character.DIRECTIONALITY_RIGHT_TO_LEFT || Character.getDirectionality(Locale.getDefault().getDisplayName().charAt(0)) == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
        // setCompoundDrawablesWithIntrinsicBounds takes absolute left, top, right, bottom slots,
        // so in RTL the icons go in the right slot to sit at the start of the text.
        if (isRtl) {
            binding.languageText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft, null);

            binding.privacyText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft0, null);

            binding.accountText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft1, null);
            binding.blockListText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft1, null);

            binding.termsText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft2, null);
        } else {
            binding.languageText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);

            binding.privacyText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft0, null, null, null);

            binding.accountText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft1, null, null, null);
            binding.blockListText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft1, null, null, null);

            binding.termsText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft2, null, null, null);
        }

        DrawableMachine.showImage(binding.backIcon, "_ic_usercenter_arrow.png");
        DrawableMachine.showImage(binding.copyIcon, "_ic_usercenter_arrow.png");

        // Fallback chain: a stored key, otherwise R.string.language, mapped to a display name
        // through getLanguageNames(). A key with no map entry gives null, which isEmpty treats as
        // empty, so ResMachine.getLanguageName() is shown instead.
        String currentLanguage = SharedPreferenceUtil.getNationKey(activity);
        if (TextUtils.isEmpty(currentLanguage)) {
            currentLanguage = App.Companion.getInstance().getString(R.string.language);
        }
        currentLanguage = ResMachine.getLanguageNames().get(currentLanguage);
        if (TextUtils.isEmpty(currentLanguage)) {
            currentLanguage = ResMachine.getLanguageName();
        }
        binding.policyText.setText(currentLanguage);
        binding.logoutRow.setVisibility(View.VISIBLE);

        // The copy action is wired only if account and user info exist at construction. The click
        // reads the ID again, so it copies the current ID rather than the one shown in the title.
        if (AccountModel.INSTANCE.getAccountInfo() != null && AccountModel.INSTANCE.getAccountInfo().getUserInfo() != null) {
            String uid = AccountModel.INSTANCE.getAccountInfo().getUserInfo().getUserId();
            binding.settingTitle.setText("ID:" + uid);
            binding.actionButton.setOnClickListener(v -> {
                String id = AccountModel.INSTANCE.getAccountInfo().getUserInfo().getUserId();
                Context context = v.getContext();
                SysExtKt.copyToClipboard(context, id);
                ToastUtils.show(StringsHelper.get("copy_success"));
            });
        }

        // Each click and check listener receives this view plus an index (0–4 for clicks, 0–1 for
        // checks) that identifies its source.
        binding.frameContainer.setOnClickListener(new SettingClickListener(this, 0));
        binding.accountRow.setOnClickListener(new SettingClickListener(this, 1));
        binding.copyButton.setOnClickListener(new SettingClickListener(this, 2));
        binding.versionText.setOnClickListener(new SettingClickListener(this, 3));
        binding.translationSwitch.setOnCheckedChangeListener(new SettingCheckListener(this, 0));
        binding.soundSwitch.setOnCheckedChangeListener(new SettingCheckListener(this, 1));
        binding.rateUsRow.setOnClickListener(new SettingClickListener(this, 4));
        // This row opens a delete-account confirmation, and only confirming acts, by calling
        // presenter.onPageShow().
        binding.languageRow.setOnClickListener(v -> {
            SimpleContentDialog.Builder builder = new SimpleContentDialog.Builder();
            builder.content = StringsHelper.get("delete_account_desc");
            builder.confirmButtonText = StringsHelper.get("delete_account");
            builder.cancelButtonText = StringsHelper.get("dlg_report_cancel");
            AbstractDialog dialog = builder.build();
            dialog.listener = new AbstractDialog.DialogListener<Void>() {
                @Override
                public void onViewReady(View view) {
                }

                @Override
                public void onResult(Void result) {
                }

                @Override
                public void onConfirm() {
                    // Requires bindPresenter to have run before the user confirms.
                    SettingView.this.presenter.onPageShow();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onDismiss() {
                }
            };
            dialog.show(((AppCompatActivity) SettingView.this.activity).getSupportFragmentManager());
        });
    }

    /**
     * Returns the first key whose value equals targetValue, in the map's iteration order. At least
     * one key must match, because get(0) on an empty list throws, and every value must be
     * non-null.
     */
    public static String findKeyByValue(Map<String, String> map, String targetValue) {
        List<String> keysWithValue = new ArrayList<>();

        for (String key : map.keySet()) {
            String value = map.get(key);
            if (value.equals(targetValue)) {
                keysWithValue.add(key);
            }
        }

        // 如果有多个键对应相同的值，则返回第一个键
        return keysWithValue.get(0);
    }

    public static void onLanguageSelected(SettingView settingView, ArrayList<String> options, int index) {
        // An index outside the options list does nothing.
        if (index >= 0 && index < options.size()) {
            String selectedLanguage = options.get(index);
            settingView.binding.policyText.setText(selectedLanguage);
            // The reverse lookup turns the display name back into the key saved under "nation_key"
            // in "SUGAR_DATA"; apply() writes it asynchronously.
            String key = findKeyByValue(ResMachine.getLanguageNames(), selectedLanguage);
            SharedPreferenceUtil.getPrefs(settingView.activity, "SUGAR_DATA").edit().putString("nation_key", key).apply();
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // looper thread such as the main thread; the relaunch runs after 1000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Any exception inside, such as a null launch intent, is swallowed, which
                    // leaves the app running with the new key already saved.
                    try {
                        Application application = App.Companion.getInstance();
                        Intent intent = application.getPackageManager().getLaunchIntentForPackage(App.Companion.getInstance().getPackageName());
                        // NEW_TASK with CLEAR_TASK discards the existing task so the launch
                        // activity starts fresh; the process is then killed so all in-memory state
                        // is rebuilt.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        settingView.activity.startActivity(intent);
                        Process.killProcess(Process.myPid());
                        System.exit(0);
                    } catch (Exception e) {
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void setGoogleTranslationChecked(boolean isChecked) {
        // Called by the presenter to show the Google auto-translation state after a tap on the
        // terms row.
        binding.autoTranslationSwitch.setChecked(isChecked);
    }

    @Override
    public void setChatpadChecked(boolean isChecked) {
        // Called by the presenter to show the chatpad state after a tap on the block-list row.
        binding.pushSwitch.setChecked(isChecked);
    }
}
