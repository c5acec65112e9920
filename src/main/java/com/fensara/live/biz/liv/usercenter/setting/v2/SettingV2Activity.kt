/*
 * Shows the user settings screen: account ID with copy, auto-translation switch, app language,
 * block list, legal pages, store rating, account deletion and logout. onCreate inflates the
 * layout, observes the view model's LiveData, attaches click handlers and finally calls init,
 * which posts the current language name and user info. A language change flows from the row tap
 * through itemListLiveData into the lazily built picker, whose callback saves the nation key and
 * opens a restart dialog. Delete and logout call AccountModel and, on success, clear local data
 * and finish on the main thread.
 */
package com.fensara.live.biz.liv.usercenter.setting.v2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.facebook.appevents.internal.AppEventUtility
import com.mingu.live.R
import com.fensara.live.App
import com.fensara.live.base.BaseActivity
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.base.image.ResMachine
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.translation.TranslationManager
import com.fensara.live.databinding.ActivitySettingV2Binding
import com.fensara.live.dialogs.AbstractDialog
import com.fensara.live.dialogs.SimpleContentDialogV2
import com.fensara.live.extension.copyToClipboard
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.network.UrlHelper
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.upgrade.ApkPlatformCtrl
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.sp.SharedPreferenceUtil
import com.galderen.base.widget.setDebouncedOnClickListener
import com.uc.common.util.os.ApplicationContext
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * ARouter maps the path "/user/setting" to this activity, so other screens open it by path rather
 * than by class.
 */
@Route(path = "/user/setting")
class SettingV2Activity : BaseActivity() {

    /**
     * Scoped to this activity through ViewModelProvider, so the same view model and its LiveData
     * values survive configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[SettingV2ViewModel::class.java]
    }

    /**
     * Built on the first delete tap and reused for later taps.
     */
    private val dialog: SimpleContentDialogV2 by lazy { buildDialog() }

    /**
     * Built on first use; its confirm callback indexes back into itemListLiveData, so the list
     * shown and the list read must be the same one.
     */
    private val languageDialog: OptionsPickerView<String> by lazy { buildLanguageDialog() }

    /**
     * True only between a language row tap and the observer run that consumes it.
     */
    private var languagePickerRequested = false

    lateinit var binding: ActivitySettingV2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setDarkStatusIcons(window, true)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_v2)
        binding.translationSwitch.isChecked = TranslationManager.getInstance().isGoogleTranslationAuto(this)
        binding.versionText.text = AppEventUtility.getAppVersion()
        viewModel.messageLiveData.observe(this) { binding.languageText.text = it }
        // A missing user or ID gives just "ID:"; userId "123" gives "ID:123".
        viewModel.userInfoLiveData.observe(this) { binding.idText.text = "ID:${it?.userId.orEmpty()}" }
        // A new language list opens the picker with it
        viewModel.itemListLiveData.observe(this) {
            languageDialog.setPicker(it)
            if (languagePickerRequested) {
                languagePickerRequested = false
                languageDialog.show()
            }
        }
        finishOnBack = true

        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_v2)
        // Hides the auto-translation row; the switch state below is still set from
        // TranslationManager.
        binding.clAutoTranslation.setVisibleOrGone(false)
        binding.translationSwitch.isChecked =
            TranslationManager.getInstance().isGoogleTranslationAuto(ApplicationContext.getContext())
        binding.versionText.text = "V" + AppEventUtility.getAppVersion()

        viewModel.messageLiveData.observe(this) {
            binding.languageText.text = it
        }
        viewModel.userInfoLiveData.observe(this) {
            // A null user info or ID shows "ID: --".
            binding.idText.text = "ID: " + (it?.userId ?: "--")
        }
        // Every value fills the picker, but only a value set from a tap opens it; a value the
        // observer receives again after recreation does not.
        viewModel.itemListLiveData.observe(this) {
            languageDialog.setPicker(it)
            if (languagePickerRequested) {
                languagePickerRequested = false
                languageDialog.show()
            }
        }

        binding.ivCopy.setDebouncedOnClickListener {
            // Read at tap time; null when AccountModel had no user info when init ran, and then
            // only the copy_fail toast is shown.
            val userId = viewModel.userInfoLiveData.value?.userId
            if (userId != null) {
                copyToClipboard(this, userId)
            } else {
                ToastUtils.show(StringsHelper.getString("copy_fail"))
            }
        }
        // Attached after isChecked is set, so setting the initial state does not fire the
        // listener.
        binding.translationSwitch.setOnCheckedChangeListener(AutoTranslateSwitchListener(this))
        binding.clLanguage.setDebouncedOnClickListener {
            languagePickerRequested = true
            // Setting the value on the main thread dispatches at once to the observers, which fill
            // the picker and show it because the flag is now true; the list order follows
            // getLanguageNames, and picker indexes refer to it.
            viewModel.itemListLiveData.value = ResMachine.getLanguageNames().values.toList()
        }
        binding.clBlockList.setDebouncedOnClickListener {
            // Opens the block list through ARouter by path.
            ARouter.getInstance().build("/user/blockedlist").navigation()
        }
        binding.clDeleteAccount.setDebouncedOnClickListener {
            dialog.show(supportFragmentManager)
        }
        binding.clTerms.setDebouncedOnClickListener {
            UrlHelper.instance.openTermsOfUse()
        }
        binding.clPrivacyPolicy.setDebouncedOnClickListener {
            UrlHelper.instance.openPrivacyPolicy()
        }
        binding.clRateUs.setDebouncedOnClickListener {
            ApkPlatformCtrl.openStore(this, packageName)
        }

        binding.tvLogout.setDebouncedOnClickListener {
            // Only onSuccess is overridden, so any other outcome leaves the screen open with no
            // message.
            AccountModel.instance
                .logout(object : Callback<BaseResponse<Any>>() {
                    override fun onSuccess(response: BaseResponse<Any>?) {
                        // Posted to the main thread so the toast and finish run there whatever
                        // thread the callback arrives on.
                        AndroidSchedulers.mainThread().scheduleDirect {
                            AccountModel.instance.clearAllData()
                            ToastUtils.show(StringsHelper.getString("log_off"))
                            finish()
                        }
                    }
                })
        }
        binding.ivBack.setDebouncedOnClickListener {
            onBackPressed()
        }

        // Runs after the observers are registered so the values it posts reach the views.
        viewModel.init()
    }

    /**
     * Picks the label to show: the saved nation key, or R.string.language when none is saved, is
     * looked up in getLanguageNames; a key with no entry, such as one missing from the map, gives
     * null, which TextUtils.isEmpty treats as empty, so ResMachine.getLanguageName() is shown
     * instead.
     */
    private fun SettingV2ViewModel.init() {
        var language = SharedPreferenceUtil.getNationKey(ApplicationContext.getContext())
        if (TextUtils.isEmpty(language)) {
            // No saved language yet: fall back to the app's own language key
            language = App.context!!.getString(R.string.language)
        }
        val languageViewShow = ResMachine.getLanguageNames()[language]
        messageLiveData.value = if (TextUtils.isEmpty(languageViewShow)) ResMachine.getLanguageName() else languageViewShow
        userInfoLiveData.value = AccountModel.accountInfo?.userInfo
    }

    // The new language is read at process start, so the app offers a restart now or later
    private fun SettingV2ViewModel.showRestartDialog() {
        val builder = SimpleContentDialogV2.Builder()
        builder.title = StringsHelper.get("tips")
        builder.content = StringsHelper.get("language_restart_tips")
        builder.confirmButtonText = StringsHelper.get("restart")
        builder.cancelButtonText = StringsHelper.get("cancel")
        // A new dialog is built each time, unlike the lazily cached delete dialog.
        builder.build().apply {
            listener = object : AbstractDialog.DialogListener<Void> {
                override fun onViewReady(rootView: View) {
                }

                override fun onConfirm() {
                    // Both choices hand off to RestartOrFinishTask on the main thread and differ
                    // only in the second argument: 0 here, 1 on cancel.
                    AndroidSchedulers.mainThread().scheduleDirect(RestartOrFinishTask(this@SettingV2Activity, 0))
                }

                override fun onCancel() {
                    AndroidSchedulers.mainThread().scheduleDirect(RestartOrFinishTask(this@SettingV2Activity, 1))
                }

                override fun onDismiss() {
                }

                override fun onResult(result: Void?) {
                }
            }
        }.show(supportFragmentManager)
    }

    private fun buildDialog(): SimpleContentDialogV2 {
        val builder = SimpleContentDialogV2.Builder()
        builder.title = StringsHelper.get("tips")
        builder.content = StringsHelper.get("delete_account_desc")
        builder.confirmButtonText = StringsHelper.get("delete_account")
        builder.cancelButtonText = StringsHelper.get("dlg_report_cancel")
        return builder.build().apply {
            listener = object : AbstractDialog.DialogListener<Void> {
                override fun onViewReady(rootView: View) {
                }

                override fun onConfirm() {
                    // The remote deletion runs first; local data is cleared only after it reports
                    // success.
                    AccountModel.instance
                        .deleteAccount(object : Callback<BaseResponse<Boolean>>() {
                            override fun onSuccess(response: BaseResponse<Boolean>?) {
                                AndroidSchedulers.mainThread().scheduleDirect {
                                    AccountModel.instance.clearAllData()
                                    ToastUtils.show(StringsHelper.getString("d_op_success"))
                                    finish()
                                }
                            }
                        })
                }

                override fun onCancel() {
                }

                override fun onDismiss() {
                }

                override fun onResult(result: Void?) {
                }
            }
        }
    }

    private fun buildLanguageDialog(): OptionsPickerView<String> {
        val builder = OptionsPickerBuilder(this) { options1, _, _, _ ->
            val name = viewModel.itemListLiveData.value?.getOrNull(options1) ?: return@OptionsPickerBuilder
            binding.languageText.text = name
            // Reverse lookup from display name to nation key; return@forEach ends only this
            // entry's lambda, so every entry with a matching name is handled.
            ResMachine.getLanguageNames().forEach {
                if (it.value == name) {
                    var newNation = it.key
                    // The key "zh-Hans" is stored as "zh-CN"; every other key is saved unchanged.
                    if (newNation == "zh-Hans") {
                        newNation = "zh-CN"
                    }
                    viewModel.messageLiveData.value = name
                    // The key is saved before the restart dialog appears, so either dialog choice
                    // already sees the new value.
                    SharedPreferenceUtil.setNationKey(newNation, this)
                    viewModel.showRestartDialog()
                    return@forEach
                }
            }
        }
        // With isDialog(false) the picker is drawn over the activity's own content rather than in
        // a separate dialog window.
        builder.isDialog(false)
        builder.isCenterLabel(true)
        // Seven rows with doubled line spacing set the wheel's height.
        builder.setItemVisibleCount(7)
        builder.setLineSpacingMultiplier(2.0f)
        builder.setTextColorCenter(ApplicationContext.getContext().getColor(R.color.color_1A1A1A))
        builder.setSubmitText(StringsHelper.get("confirm"))
        builder.setSubmitColor(ContextCompat.getColor(ApplicationContext.getContext(), R.color.color_primary))
        builder.setCancelText(StringsHelper.get("cancel"))
        builder.setTextColorOut(ApplicationContext.getContext().getColor(R.color.color_3C3C3C))
        builder.setDividerColor(ApplicationContext.getContext().getColor(R.color.color_primary))
        builder.setBgColor(ContextCompat.getColor(ApplicationContext.getContext(), R.color.white))
        return builder.build()
    }
}
