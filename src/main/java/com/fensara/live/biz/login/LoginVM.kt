/*
 * Signs a user in with an OAuth type and token, then waits for three parallel loads before leaving
 * the login screen. login shows a cancelable loading dialog and posts the request. On a valid
 * account it stores the account in AccountModel and shared preferences, then starts the user info,
 * strategy and live strategy loads together. Each of those callbacks sets its own flag and calls
 * proceedAfterLogin, which navigates only once all three flags are true. So whichever load
 * finishes last moves the user to registration or home. Failures dismiss the dialog and log a
 * numeric code.
 */
package com.fensara.live.biz.login

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.pelmebex.tools.gson.GsonHolder
import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.App
import com.fensara.live.app.EventCenter
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.manager.DispatchRunnable
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.login.google.GoogleLoginViewModel
import com.fensara.live.biz.registration.RegistrationActivity
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class LoginVM : ViewModel() {
    /**
     * Completion flags for the three follow-up loads; each login call resets them, and
     * proceedAfterLogin needs all three true.
     */
    private var strategyLoaded = false
    private var liveStrategyLoaded = false
    private var loginSucceeded = false
    /**
     * The activity is held here and used for dialogs and navigation; clear it with
     * activity = null when the screen goes away.
     */
    var activity: BaseActivity? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Stops overlapping login calls: a call made while this is set returns at once. It is cleared
     * when the login response is handled, not when the follow-up loads finish.
     */
    private var loggingIn = false

    companion object {
        // Moves on only once user info, strategy and live strategy have all finished loading
        private fun proceedAfterLogin(vm: LoginVM, data: GoogleLoginViewModel.ResultData? = null) {
            // Example: if the strategy load finishes first, only strategyLoaded is true and this
            // does nothing. The user info and live strategy callbacks each re-enter later, and the
            // one that sets the third flag passes the check.
            if (vm.strategyLoaded && vm.loginSucceeded && vm.liveStrategyLoaded) {
                vm.loadingDialog?.dismissDialog()
                LiveLogHelper.getInstance().logLoginSuccess()
                vm.loadingDialog?.dismissDialog()
                // A first registration goes to RegistrationActivity with the optional Google
                // result data; any other case goes to HomeActivity.
                if (AccountModel.accountInfo?.isFirstRegister == true) {
                    if (vm.activity != null) {
                        val intent = Intent(vm.activity, RegistrationActivity::class.java)
                        if (data != null) {
                            intent.putExtra("resultData", data)
                        }
                        vm.activity?.startActivity(intent)
                    }
                } else {
                    val intent = Intent(vm.activity, HomeActivity::class.java)
                    // In this branch isFirstRegister is not true, so the extra here is false.
                    intent.putExtra("need_show_first_launch", AccountModel.accountInfo?.isFirstRegister ?: false)
                    vm.activity?.startActivity(intent)
                }
                // The login screen is finished after either navigation branch.
                vm.activity?.finish()
                ToastUtils.showToast(StringsHelper.get("login_success"))
            }
        }
    }

    fun login(oauthType: String, token: String, data: GoogleLoginViewModel.ResultData? = null) {
        if (loggingIn) {
            return
        }
        loggingIn = true
        // The flags are reset so that values left from an earlier attempt cannot satisfy
        // proceedAfterLogin early.
        strategyLoaded = false
        liveStrategyLoaded = false
        loginSucceeded = false
        val request = LoginRequest().apply {
            this.oauthType = oauthType
            this.token = token
        }
        // The dialog is built from the current activity and can be cancelled by the user.
        loadingDialog = LoadingDialog(activity)
        loadingDialog?.enableCancel()
        loadingDialog?.showDialog()
        LiveApiService.loginByOauth(request, object : Callback<BaseResponse<AccountInfo>>() {
            override fun onError(t: Throwable) {
                EventCenter.muteRelay.accept(true)
                // Falls back to a generic message when the throwable has none.
                ToastUtils.showToast(t.message ?: StringsHelper.get("error"))
                loggingIn = false
                loadingDialog?.dismissDialog()
                LiveLogHelper.getInstance().logToken(-104, t.message)
            }

            override fun onSuccess(t: BaseResponse<AccountInfo>?) {
                // Only a non-null response with code 0 counts as success. Otherwise the server
                // code is logged, or -100 when the response is null.
                if (t != null && t.code == 0) {
                    val responseData: AccountInfo? = t.data
                    if (responseData == null) {
                        loadingDialog?.dismissDialog()
                        ToastUtils.showToast(StringsHelper.get("error"))
                        LiveLogHelper.getInstance().logToken(-101, "data is null")
                    } else {
                        // An account that fails valid() is neither stored nor navigated with. The
                        // dialog is dismissed and -100 is logged, with no toast.
                        if (responseData.valid()) {
                            AccountModel.accountInfo = responseData
                            // The account is saved as JSON under the key loginAccount in the named
                            // preference file, so it outlasts the process.
                            SharedPreferenceUtil.putString(
                                App.app!!.applicationContext,
                                "SUGAR_5",
                                "loginAccount",
                                GsonHolder.gson.toJson(AccountModel.accountInfo!!)
                            )

                            // The user info, strategy and live strategy loads start without
                            // waiting on each other. Their completion order does not matter,
                            // because each callback only sets its flag and asks proceedAfterLogin
                            // to check.
                            LiveApiService.getUserInfo(AccountModel.accountInfo!!.userInfo!!.userId!!, object :
                                    Callback<BaseResponse<UserInfo>>() {
                                override fun onError(t: Throwable) {
                                    loadingDialog?.dismissDialog()
                                    LiveLogHelper.getInstance()
                                        .logGetUserInfo(false, -104, t.message)
                                }

                                // loginSucceeded is set only when user info arrives with data; any
                                // failure here dismisses the loading dialog, with no navigation.
                                override fun onSuccess(t: BaseResponse<UserInfo>?) {
                                    if (t != null && t.code == 0) {
                                        if (t.data == null) {
                                            loadingDialog?.dismissDialog()
                                            ToastUtils.showToast(StringsHelper.get("error"))
                                            LiveLogHelper.getInstance()
                                                    .logGetUserInfo(false, -101, "data is null")
                                        } else {
                                            t.data?.let { AccountModel.saveUserInfo(it) }
                                            EventCenter.roomStateRelay.accept(true)
                                            loginSucceeded = true
                                            LiveLogHelper.getInstance().logGetUserInfo(true, t.code, null)
                                            proceedAfterLogin(this@LoginVM, data)
                                        }
                                    } else {
                                        loadingDialog?.dismissDialog()
                                        if (t?.msg != null) {
                                            // A non-null server message goes to DispatchRunnable,
                                            // together with the value 10, and is run on the main
                                            // thread.
                                            AndroidSchedulers.mainThread().scheduleDirect(DispatchRunnable(t, 10))
                                        }
                                        LiveLogHelper.getInstance().logGetUserInfo(
                                            false,
                                            t?.code ?: -100,
                                            t?.msg
                                        )
                                    }
                                }
                            })
                            StrategyManager.getInstance()
                                    .loadStrategy(object : StrategyManager.Listener {
                                        override fun onSuccess() {
                                            strategyLoaded = true
                                            LiveLogHelper.getInstance().logGetOneVsOneStrategy(true)
                                            proceedAfterLogin(this@LoginVM, data)
                                        }

                                        // A failed strategy load still sets strategyLoaded, so
                                        // login can go on once the other two loads finish.
                                        override fun onFailure() {
                                            strategyLoaded = true
                                            loadingDialog?.dismissDialog()
                                            LiveLogHelper.getInstance().logGetOneVsOneStrategy(false)
                                            proceedAfterLogin(this@LoginVM, data)
                                        }
                                    })
                            // The live strategy flag is set whether or not loading succeeded; the
                            // result is only logged.
                            LiveStrategyModel.loadStrategy(false) { success: Boolean ->
                                liveStrategyLoaded = true
                                LiveLogHelper.getInstance().logGetStrategy(success)
                                proceedAfterLogin(this@LoginVM, data)
                            }
                        } else {
                            loadingDialog?.dismissDialog()
                            LiveLogHelper.getInstance().logToken(-100, "data is invalid.")
                        }
                    }
                } else {
                    loadingDialog?.dismissDialog()
                    ToastUtils.showToast(StringsHelper.get("error"))
                    LiveLogHelper.getInstance().logToken(t?.code ?: -100, t?.msg)
                }
                // Runs on every onSuccess path, right after the follow-up loads are started rather
                // than when they finish.
                loggingIn = false
            }
        })
    }
}
