/*
 * Drives a settings screen: at construction it sets footer and language visibility from the
 * current strategy and syncs two switches from the account's IM and call do-not-disturb flags.
 * Turning either flag on goes through a confirmation dialog first, while turning it off sends the
 * request at once. Both paths build SwitchNotDisturbArgs holding the new value for one flag and
 * the current value of the other, send it behind a loading dialog, log the change on success,
 * reload user info and then re-sync the switches from AccountModel. Page show and logout each
 * schedule a FinishRunnable on the main thread once their account call succeeds.
 */
package com.fensara.live.biz.liv.usercenter.setting.mvp

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.dialogs.AbstractDialog
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.dialogs.SimpleContentDialog
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.network.SwitchNotDisturbArgs
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.NotDisturbEventLog
import io.reactivex.android.schedulers.AndroidSchedulers

class SettingPresenter(
    @JvmField var activity: Activity,
    @JvmField var view: Contract.View
) : Contract.Presenter {



    init {
        // The cast below requires the view passed in to be a SettingView, otherwise construction
        // throws ClassCastException.
        val showFooter = StrategyManager.getInstance().getStrategy().showFooter
        (view as SettingView).setFooterVisible(showFooter)
        
        view.setLanguageVisible(StrategyManager.getInstance().getStrategy().showLanguage)

        // 根据用户设置初始化开关状态
        refreshSwitches()
    }

    interface NotDisturbType

    /**
     * On a successful user info fetch, posts FinishRunnable with code 1 to the main thread,
     * whatever thread the callback arrives on.
     */
    override fun onPageShow() {
        AccountModel.fetchUserInfo(
            object : Callback<UserInfo?>() {
                override fun onSuccess(o: UserInfo?) {
                    AndroidSchedulers.mainThread().scheduleDirect(
                        FinishRunnable(
                            this@SettingPresenter,
                            1
                        )
                    )
                }
            }
        )
    }

    /**
     * Despite its name, this switch drives the IM do-not-disturb flag under type "im".
     */
    override fun setGoogleTranslationAuto(checked: Boolean) {
        // 开启 IM 免打扰前，弹出确认框
        if (checked) {
            // 开启操作弹框
            showNotDisturbDialog("im")
        } else {
            // 关闭时直接调用，不弹出确认框
            switchImNotDisturb("im", false)
        }
    }

    /**
     * Despite its name, this switch drives the call do-not-disturb flag under type "call".
     */
    override fun setChatpadAutoTranslation(checked: Boolean) {
        // 开启通话免打扰前，弹出确认框
        if (checked) {
            // 开启操作弹出确认框
            showNotDisturbDialog("call")
        } else {
            // 关闭时直接调用，不弹出确认框
            switchCallNotDisturb("call", false)
        }
    }

    override fun onLanguageClick() {

    }

    override fun onClearCacheClick() {

    }

    override fun onLogoutClick() {
        // A successful logout posts FinishRunnable with code 0 to the main thread.
        AccountModel.logout(object : Callback<BaseResponse<Any>>() {
            override fun onSuccess(result: BaseResponse<Any>?) {
                AndroidSchedulers.mainThread().scheduleDirect(
                    FinishRunnable(
                        this@SettingPresenter,
                        0
                    )
                )
            }
        })
    }

    // ==================== 免打扰相关逻辑 ==================== //
    /**
     * 开启免打扰前弹窗确认
     * */
    fun showNotDisturbDialog(type: String) {
        // Only "call" and "im" have title and tip strings; for any other type confirming does
        // nothing.
        var title = ""
        var content = ""
        if ("call" == type) {
            title = StringsHelper.get("title_call_nodisturb")
        } else if ("im" == type) {
            title = StringsHelper.get("title_im_nodisturb")
        }

        if ("call" == type) {
            content = StringsHelper.get("call_nodisturb_tip")
        } else if ("im" == type) {
            content = StringsHelper.get("im_nodisturb_tip")
        }

        val builder = SimpleContentDialog.Builder()
        builder.title = title
        builder.content = content
        builder.confirmButtonText = StringsHelper.get("confirm")
        builder.cancelButtonText = StringsHelper.get("cancel")
        val dialog = builder.build()
        // Confirm sends the enable request for this type; cancel re-syncs the switches from
        // AccountModel so the switch the user just turned on goes back to its stored state.
        dialog.listener = object :
            AbstractDialog.DialogListener<Void?> {
            override fun onViewReady(contentView: View) {}
            override fun onConfirm() {
                if ("call" == type) {
                    switchCallNotDisturb(type, true)
                } else if ("im" == type) {
                    switchImNotDisturb(type, true)
                }
            }

            override fun onCancel() {
                refreshSwitches()
            }

            override fun onDismiss() {
            }

            override fun onResult(result: Void?) {}
        }
        // The activity must be a FragmentActivity to supply the fragment manager.
        dialog.show((activity as FragmentActivity).supportFragmentManager)
    }

    /**
     * The request always carries both flags, so the call flag is resent unchanged; for example,
     * with call on and IM being enabled the args are im=true, call=true.
     */
    fun switchImNotDisturb(type: String, enabled: Boolean) {
        val args = SwitchNotDisturbArgs()
        args.isSwitchNotDisturbIm = enabled
        args.isSwitchNotDisturbCall = AccountModel.callNotDisturb()
        submitNotDisturbSwitch(type, args)
    }

    fun switchCallNotDisturb(type: String, enabled: Boolean) {
        val args = SwitchNotDisturbArgs()
        args.isSwitchNotDisturbCall = enabled
        args.isSwitchNotDisturbIm = AccountModel.imNotDisturb()
        submitNotDisturbSwitch(type, args)
    }

    /**
     * Every outcome, whether success, non-zero code, null response or error, ends in
     * dismissLoadingAndRefresh, so the switches always end up matching AccountModel.
     */
    fun submitNotDisturbSwitch(type: String, args: SwitchNotDisturbArgs) {
        val loadingDialog = LoadingDialog(activity)
        loadingDialog.showDialog()
        ApiService.switchNotDisturb(
            args, object : Callback<BaseResponse<Boolean>>() {
                override fun onSuccess(response: BaseResponse<Boolean>?) {
                    // Only a non-null response with code 0 counts as success; anything else just
                    // hides the loading dialog and reverts the switches.
                    if (response != null && response.code == 0) {
                        //log
                        val log = NotDisturbEventLog()
                        if ("call" == type) {
                            log.event = "call_switch"
                        } else if ("im" == type) {
                            log.event = "im_switch"
                        }
                        // The flags are logged as the strings "true" or "false".
                        log.isSwitchNotDisturbIm = args.isSwitchNotDisturbIm.toString()
                        log.isSwitchNotDisturbCall = args.isSwitchNotDisturbCall.toString()
                        StatHelper.getInstance().log(LogType.NotDisturbEvent, log)

                        loadingDialog.dismissDialog()
                        // User info is reloaded so the AccountModel flags reflect the server
                        // before the switches are re-read; success and error refresh the same way.
                        AccountModel.loadUserInfo(object : Callback<UserInfo?>() {
                            override fun onSuccess(o: UserInfo?) {
                                dismissLoadingAndRefresh(this@SettingPresenter, loadingDialog)
                            }

                            override fun onError(e: Throwable) {
                                dismissLoadingAndRefresh(this@SettingPresenter, loadingDialog)
                            }
                        })
                    } else {
                        dismissLoadingAndRefresh(this@SettingPresenter, loadingDialog)
                    }
                }

                override fun onError(e: Throwable) {
                    dismissLoadingAndRefresh(this@SettingPresenter, loadingDialog)
                }
            })
    }

    /**
     * AccountModel is the single source for both switch states; this runs at construction, on
     * dialog cancel and after every request.
     */
    fun refreshSwitches() {
        view.setGoogleTranslationChecked(AccountModel.imNotDisturb())
        view.setChatpadChecked(AccountModel.callNotDisturb())
    }

    companion object {
        @JvmStatic
        fun dismissLoadingAndRefresh(
            presenter: SettingPresenter,
            loadingDialog: LoadingDialog?
        ) {
            loadingDialog?.dismissDialog()
            presenter.refreshSwitches()
        }
    }
}
