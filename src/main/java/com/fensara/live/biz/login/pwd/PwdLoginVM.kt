/*
 * Drives password login. loginByPwd posts the credentials, and on success handleLoginSuccess
 * stores the account and starts three independent loads: user info, strategy and live strategy.
 * Each load's callback sets its own flag and calls checkLoginFinish. The flags act as a join
 * point, so only the last load to arrive routes to registration or home. The OTP button text, OTP
 * result and IP country are exposed as state flows, and the countdown's disposable is kept in
 * timerDisposable so closeInterval can stop it.
 */
package com.fensara.live.biz.login.pwd

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.live.logger.ClientEventLog
import com.fensara.live.App
import com.fensara.live.app.EventCenter
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.UserIPCountry
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.biz.login.OtpResult
import com.fensara.live.biz.login.google.GoogleLoginViewModel
import com.fensara.live.biz.registration.RegistrationActivity
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccessful
import com.fensara.live.utils.logger.LogType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PwdLoginVM : ViewModel() {

    val loginType = MutableStateFlow(LoginType.PASSWORD)

    /**
     * Holds either the default label or a countdown such as "45 s" written by
     * OtpCountdownObserver; closeInterval restores the default.
     */
    val otpButtonText = MutableStateFlow(StringsHelper.getString("get_otp"))
    val otpResult = MutableStateFlow<OtpResult?>(null)
    val userIpCountry = MutableStateFlow<UserIPCountry?>(null)

    /**
     * Built on first access with whatever activity holds at that moment; assigning activity later
     * does not rebuild the dialog.
     */
    val loadingDialog by lazy { LoadingDialog(activity) }

    /**
     * loginByPwd clears this on success, on server rejection and on exception alike.
     */
    var loading = false
    /**
     * Each of these three flags is set true by a separate async callback, in any order;
     * checkLoginFinish acts only once all three are true.
     */
    var loginSucceeded = false
    var strategyLoaded = false
    var liveStrategyLoaded = false
    /**
     * Set by OtpCountdownObserver.onSubscribe so closeInterval can cancel the running
     * countdown.
     */
    var timerDisposable: Disposable? = null
    /**
     * When the last one-time-code login was sent, in elapsedRealtime milliseconds.
     */
    var lastOtpTime = 0L
    /**
     * When this is null, checkLoginFinish starts no screen and finishes nothing.
     */
    var activity: PwdLoginActivity? = null

    // Leaves the login screen only after user info, strategy and live strategy have all finished loading
    fun checkLoginFinish(resultData: GoogleLoginViewModel.ResultData?) {
        // Every load callback calls this method. Earlier calls return without doing anything.
        // Example: strategy and user info are done but live strategy is pending, so nothing
        // happens until fetchLiveStrategy's callback makes the third call.
        if (strategyLoaded && loginSucceeded && liveStrategyLoaded) {
            loadingDialog.dismissDialog()
            LiveLogHelper.instance.logLoginComplete()
            loadingDialog.dismissDialog()
            // A missing account counts as not first-registered, so it goes to home.
            if (AccountModel.accountInfo?.isFirstRegister ?: false) {
                val context = activity
                if (context != null) {
                    val intent = Intent(activity, RegistrationActivity::class.java)
                    // resultData is forwarded to the registration screen only when given;
                    // loginByPwd's path passes none.
                    if (resultData != null) {
                        intent.putExtra("resultData", resultData)
                    }
                    context.startActivity(intent)
                }
            } else {
                val intent = Intent(activity, HomeActivity::class.java)
                // In this branch isFirstRegister is false or missing, so this extra is false.
                intent.putExtra("need_show_first_launch", AccountModel.accountInfo?.isFirstRegister ?: false)
                activity?.startActivity(intent)
            }
            activity?.finish()
            ToastUtils.show(
                StringsHelper.getString(
                    "login_success"
                )
            )
        }
    }

    // Stops the OTP countdown and resets the button text
    fun closeInterval() {
        // Copied to a local so the null and disposed checks apply to one value.
        val disposable = timerDisposable
        if (disposable != null && !disposable.isDisposed) {
            timerDisposable!!.dispose()
            timerDisposable = null
            // The label reset is posted to the main thread and emitted from a coroutine, since
            // emit suspends.
            AndroidSchedulers.mainThread().scheduleDirect {
                viewModelScope.launch {
                    otpButtonText.emit(StringsHelper.getString("get_otp"))
                }
            }
        }
    }

    /**
     * 检查手机号是否合规
     *
     * @param countryCode 国家区号(不带+号)
     * @param mobile      手机号
     * @return true=手机号合规，false=手机号不合规
     */
    fun validatePhoneNumber(countryCode: String?, mobile: String): Boolean {
        // Starts valid, so a null country code or one not listed below is accepted without any
        // length check.
        var valid = true

        when (countryCode) {
            "91" -> {
                if (mobile.length != 10 && !isRepeatedDigits(mobile)) {
                    valid = false
                }
            }

            "84" -> {
                if (mobile.length != 9 && !isRepeatedDigits(mobile)) {
                    valid = false
                }
            }

            "966" -> {
                if (mobile.length != 9 && !isRepeatedDigits(mobile)) {
                    valid = false
                }
            }

            "63" -> {
                if (mobile.length != 10 && !isRepeatedDigits(mobile)) {
                    valid = false
                }
            }

            "1" -> {
                if (mobile.length != 10 && !isRepeatedDigits(mobile)) {
                    valid = false
                }
            }
        }

        // A rejected number is reported as a client event, with the country code and the number as
        // extra data.
        if (!valid) {
            StatHelper.instance.log(LogType.ClientEvent, ClientEventLog("login", "number_invalid").apply {
                extData1 = "$countryCode"
                extData2 = "$mobile"
            })
        }

        return valid
    }

    /**
     * True when the first four characters are equal: "7777123" gives true, "7787123" gives false,
     * and a string shorter than four is never repeated.
     */
    fun isRepeatedDigits(number: String): Boolean {
        return number.length >= 4 && number[0] == number[1] && number[1] == number[2] && number[2] == number[3]
    }

    fun loginByPwd(mobile: String, pwd: String, countryCode: String) {
        viewModelScope.launch {
            try {
                // Suspends on the network call; any exception it throws lands in the catch below.
                val loginResponse = LiveApiService.loginByPassword(mobile, pwd, countryCode)
                // A success code alone is not enough: a missing or empty user id is treated as a
                // failed login, and the server message is shown.
                if (loginResponse.isSuccessful() && !loginResponse.data?.userInfo?.userId.isNullOrEmpty()) {
                    // Success handling runs on the main thread, where the dialog is dismissed and
                    // the follow-up loads are started.
                    viewModelScope.launch(Dispatchers.Main) {
                        handleLoginSuccess(loginResponse)
                    }
                    loading = false
                } else {
                    viewModelScope.launch(Dispatchers.Main) {
                        loadingDialog.dismissDialog()
                        ToastUtils.show(loginResponse.msg ?: StringsHelper.getString("error"))
                    }
                    loading = false
                }
            } catch (e: Exception) {
                viewModelScope.launch(Dispatchers.Main) {
                    // The failure is broadcast on loginFailEvent and logged with code -104, the
                    // same code used for user-info network errors.
                    EventCenter.loginFailEvent.accept(true)
                    ToastUtils.show(e.message ?: StringsHelper.getString("error"))
                    loading = false

                    LiveLogHelper.instance.logLoginError(-104, e.message)

                    loadingDialog.dismissDialog()
                }
            }
        }
    }

    /**
     * resultData is only passed through to checkLoginFinish for the registration screen.
     */
    fun handleLoginSuccess(
        loginResult: BaseResponse<AccountInfo>,
        resultData: GoogleLoginViewModel.ResultData? = null
    ) {
        // data is non-null on loginByPwd's path, because its userId check fails when data is null.
        if (loginResult.data!!.valid()) {
            loadingDialog.dismissDialog()
            AccountModel.accountInfo = loginResult.data
            // The account is set in memory and persisted before the user-info request, which reads
            // the user id back from it.
            AccountModel.saveAccountInfo(App.app!!.applicationContext, AccountModel.accountInfo!!)
            // This request, startLoadStrategy and fetchLiveStrategy run concurrently; each
            // completion calls checkLoginFinish.
            LiveApiService.getUserInfo(
                AccountModel.accountInfo!!.userInfo!!.userId!!,
                object : Callback<BaseResponse<UserInfo>>() {

                    override fun onError(t: Throwable) {
                        loadingDialog.dismissDialog()
                        LiveLogHelper.instance.logUserInfoResult(false, -104, t.message)
                    }

                    override fun onSuccess(t: BaseResponse<UserInfo>?) {
                        // Only code 0 counts as success; a null response is logged as failure with
                        // code -100.
                        val success = t != null && t.code == 0
                        if (!success) {
                            if (t?.msg != null) {
                                AndroidSchedulers.mainThread().scheduleDirect {
                                    t.msg?.let { ToastUtils.show(it) }
                                }
                            }
                            LiveLogHelper.instance.logUserInfoResult(false, t?.code ?: -100, t?.msg)
                        } else if (t!!.data == null) {
                            LiveLogHelper.instance.logUserInfoResult(false, -101, "data is null")
                        } else {
                            val data = t.data
                            if (data != null) {
                                AccountModel.updateUserInfo(data)
                                // Per-user value written only once: 0 means unset, then it becomes
                                // 1 if review supplement tips should show, else 2. Example: a
                                // first login with tips true stores 1, and a later login with tips
                                // false keeps 1.
                                if (SharedPreferenceUtil.getInt("showReview_${data.userId}", 0) == 0) {
                                    if (data.isShowReviewSupplementTips) {
                                        SharedPreferenceUtil.putInt("showReview_${data.userId}", 1)
                                    } else {
                                        SharedPreferenceUtil.putInt("showReview_${data.userId}", 2)
                                    }
                                }
                            }
                            // loginSucceeded is set only here, so navigation also waits for user
                            // info and not just the login response.
                            EventCenter.loginSuccessEvent.accept(true)
                            loginSucceeded = true
                            LiveLogHelper.instance.logUserInfoResult(true, t.code, null)
                            checkLoginFinish(resultData)
                        }
                    }
                })
            startLoadStrategy(resultData)
            // Marked loaded whether the fetch succeeded or not; the result only goes to the log.
            LiveStrategyModel.loadStrategy(false) { loaded: Boolean ->
                liveStrategyLoaded = true
                LiveLogHelper.instance.logLiveStrategyResult(loaded)
                checkLoginFinish(resultData)
            }
        } else {
            // Invalid account data stops here with no loads started, so checkLoginFinish is never
            // reached.
            loadingDialog.dismissDialog()
            LiveLogHelper.instance.logLoginError(-100, "data is invalid.")
        }
    }

    fun startLoadStrategy(resultData: GoogleLoginViewModel.ResultData? = null) {
        StrategyManager.getInstance().loadStrategy(object : StrategyManager.Listener {

            // A failure also counts as loaded, so a strategy error does not block leaving the
            // login screen.
            override fun onFailure() {
                strategyLoaded = true
                loadingDialog.dismissDialog()
                LiveLogHelper.instance.logStrategyResult(false)
                checkLoginFinish(resultData)
            }

            override fun onSuccess() {
                strategyLoaded = true
                LiveLogHelper.instance.logStrategyResult(true)
                checkLoginFinish(resultData)
            }
        })
    }


    /**
     * Starts the get-code countdown: the button shows the seconds left, from [time] down to 0, and
     * its default label comes back when the countdown ends. closeInterval stops it early.
     */
    fun openInterval(time: Long = 60L) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(time + 1)
            .map(PwdLoginVMOpenInterval1(time))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OtpCountdownObserver(this))
    }

    /**
     * Asks the server to send a one-time code to the phone by SMS; a failure shows the message and
     * stops the countdown.
     */
    fun fetchOtp(mobile: String, countryCode: String) {
        StatHelper.instance.log(LogType.ClientEvent, ClientEventLog("login", "get_otp"))
        LiveApiService.sendOtp(mobile, countryCode, 1, true, SendOtpCallback(this))
    }

    /**
     * Looks up the country of the user's IP, which preselects the area code.
     */
    fun getUserIpCountry() {
        LiveApiService.getUserIpCountry(UserIpCountryCallback(this))
    }

    /**
     * Signs in with the one-time code; the response is handled like a password login.
     */
    fun loginByOtp(mobile: String, otp: String, countryCode: String) {
        viewModelScope.launch {
            try {
                val loginResponse = LiveApiService.verifyOtp(mobile, otp, countryCode)
                if (loginResponse.isSuccessful() && !loginResponse.data?.userInfo?.userId.isNullOrEmpty()) {
                    viewModelScope.launch(Dispatchers.Main) {
                        handleLoginSuccess(loginResponse)
                    }
                } else {
                    viewModelScope.launch(Dispatchers.Main) {
                        loadingDialog.dismissDialog()
                        ToastUtils.show(loginResponse.msg ?: StringsHelper.getString("error"))
                    }
                }
                loading = false
            } catch (e: Exception) {
                viewModelScope.launch(Dispatchers.Main) {
                    EventCenter.loginFailEvent.accept(true)
                    ToastUtils.show(e.message ?: StringsHelper.getString("error"))
                    loading = false
                    LiveLogHelper.instance.logLoginError(-104, e.message)
                    loadingDialog.dismissDialog()
                }
            }
        }
    }

}
