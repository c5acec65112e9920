/*
 * Drives an anchor login screen. It checks the area code, phone and password, reports a stat event
 * and launches the chosen login path in viewModelScope. After a successful response it stores the
 * account, fetches the user profile and emits a success or error event on loginEventFlow. Hints
 * and errors go through three result state flows (phone, password, common) via setResult, so
 * showing one clears the other two, and dispatchError routes server error codes to those flows or
 * to flows the caller passes in. A countdown flow holds the button label and is reset to it on the
 * main thread when the interval is disposed.
 */
package com.fensara.live.biz.login.anchor

import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.live.logger.ClientEventLog
import com.fensara.live.App
import com.fensara.live.app.EventCenter
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.logger.AnchorLoginRegister
import com.fensara.live.biz.live.logger.AnchorLoginRegisterEvent
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.dialogs.select_country.CountryBean
import com.fensara.live.network.BaseResponse
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.utils.awaitCallback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.logger.LogType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AnchorLoginViewModel : ViewModel() {

    /**
     * Label the countdown flow starts with and returns to whenever the interval is stopped.
     */
    internal val action = "Get"

    val codeFileName = "code.json"

    /**
     * Has empty text and ResultCode.Null; writing it to a result flow clears the message that flow
     * was showing.
     */
    val emptyResult = Result("", ResultCode.Null)

    internal val defaultErrorCode = 100100

    val userIdFlow = MutableStateFlow("")

    val pwdFlow = MutableStateFlow("")

    val countryFlow = MutableStateFlow<CountryBean?>(null)

    val csInfoFlow = MutableStateFlow<CSInfo?>(null)

    val agreeFlow = MutableStateFlow(false)

    val countdownFlow = MutableStateFlow(action)

    val phoneResultFlow = MutableStateFlow(emptyResult)

    val pwdResultFlow = MutableStateFlow(emptyResult)

    /**
     * Public so OtpErrorHandler can post exception messages here; it belongs to the resultFlows
     * group, so posting through setResult clears the phone and password results.
     */
    val commonResultFlow = MutableStateFlow(emptyResult)

    /**
     * Has no replay and no buffer, so an emitted login event reaches only collectors that are
     * subscribed at that moment; with no collector the event is dropped.
     */
    val loginEventFlow = MutableSharedFlow<Result<String>>()

    /**
     * setResult treats these three flows as one group in which only one flow shows a result at a
     * time.
     */
    private val resultFlows = listOf(
        phoneResultFlow,
        pwdResultFlow,
        commonResultFlow
    )

    /**
     * lazy builds the bean on first access and returns the same instance afterwards.
     */
    internal val optLoginType: Lazy<LoginTypeBean> = lazy { OtpLoginTypeProvider() }

    val pwdLoginType: Lazy<LoginTypeBean> = lazy { PasswordLoginTypeProvider() }

    /**
     * The initializer reads pwdLoginName, which reads pwdLoginType, so pwdLoginType must be
     * declared above this line; property initializers run in declaration order.
     */
    val loginTypeFlow = MutableStateFlow(pwdLoginName)

    /**
     * Null when no countdown is running; disposeInterval disposes it and sets it back to null.
     */
    internal var intervalDisposable: Disposable? = null

    /**
     * When the last code login was sent (elapsedRealtime); LoginByOtpErrorHandler reports the time
     * since then.
     */
    var loginStartTime: Long? = null

    val optLoginName: LoginTypeBean
        get() = optLoginType.value

    val pwdLoginName: LoginTypeBean
        get() = pwdLoginType.value

    /**
     * Asks which country the user's IP is in; UserIpCountryCallback fills
     * countryFlow.
     */
    fun fetchUserIpCountry() {
        LiveApiService.getUserIpCountry(UserIpCountryCallback(this))
    }

    /**
     * Returns true only when the response code is 0 and data is non-null. Any other outcome is
     * logged as a failure and returns false: the server code, -101 for missing data, or -104 for
     * an exception.
     */
    suspend fun fetchUseInfo(): Boolean {
        try {
            // The !! chain throws when no account or user id is stored; the catch below turns that
            // into a -104 log entry and a false result.
            val response = awaitCallback<BaseResponse<UserInfo>> {
                LiveApiService.getUserInfo(AccountModel.accountInfo!!.userInfo!!.userId!!, it)
            } ?: throw IllegalStateException("no user info response")
            if (response.code != 0) {
                response.msg?.let {
                    setResult(commonResultFlow, Result(it, ResultCode.Error))
                }
                LiveLogHelper.getInstance().logFetchUserInfo(false, response.code, response.msg)
            } else {
                val data = response.data
                if (data != null) {
                    AccountModel.updateUserInfo(data)
                    // Remember once per user whether the review supplement tips apply
                    if (SharedPreferenceUtil.getInt("showReview_" + data.userId, 0) == 0) {
                        // 0 means nothing is recorded yet, so only the first successful fetch per
                        // user writes 1 or 2. For example, a first fetch with tips on stores 1,
                        // and a later fetch with tips off leaves the 1 in place.
                        if (data.isShowReviewSupplementTips) {
                            SharedPreferenceUtil.putInt("showReview_" + data.userId, 1)
                        } else {
                            SharedPreferenceUtil.putInt("showReview_" + data.userId, 2)
                        }
                    }
                    // Fires after AccountModel has been updated, so listeners read the new user
                    // info.
                    EventCenter.userInfoRefreshRelay.accept(true)
                    LiveLogHelper.getInstance().logFetchUserInfo(true, response.code, null)
                    return true
                }
                LiveLogHelper.getInstance().logFetchUserInfo(false, -101, "data is null")
            }
            return false
        } catch (e: Exception) {
            LiveLogHelper.getInstance().logFetchUserInfo(false, -104, e.message)
            return false
        }
    }

    /**
     * Expects response.data to be non-null. Invalid data is logged and the method returns without
     * emitting any login event.
     */
    suspend fun handleLoginSuccess(response: BaseResponse<AccountInfo>) {
        if (!response.data!!.valid()) {
            LiveLogHelper.getInstance().logLoginFailed(-100, "data is invalid.")
            return
        }
        AccountModel.accountInfo = response.data
        val applicationContext = App.app!!.applicationContext
        // The account is saved before the profile fetch, so it stays stored even if the fetch
        // fails and an error event is emitted.
        AccountModel.saveAccountInfo(applicationContext, AccountModel.accountInfo!!)

        // The three deferreds run concurrently. awaitAll returns their results in argument order,
        // so results[0] is fetchUseInfo's Boolean and the other two are Unit.
        val fetchUserinfo = viewModelScope.async { fetchUseInfo() }
        val fetchStrategy = viewModelScope.async { }
        val fetchLiveStrategy = viewModelScope.async { }
        val results = awaitAll(fetchUserinfo, fetchStrategy, fetchLiveStrategy)

        if (results[0] as Boolean) {
            LiveLogHelper.getInstance().logLoginSucceeded()
            LiveLogHelper.getInstance().log(
                LiveLogType.AnchorLoginRegister,
                AnchorLoginRegister(
                    AnchorLoginRegisterEvent.Login_Successful,
                    userIdFlow.value,
                    countryFlow.value?.code
                )
            )
            // phoneResultFlow is in the group, so writing emptyResult here clears all three result
            // flows before the success event.
            setResult(phoneResultFlow, emptyResult)
            loginEventFlow.emit(Result("", ResultCode.Successful))
        } else {
            loginEventFlow.emit(Result("", ResultCode.Error))
        }
    }

    // Shows the result on the given flow; the shared result flows clear each other
    fun setResult(
        resultFlow: MutableStateFlow<Result<String>>,
        result: Result<String>
    ) {
        // For example, setResult(pwdResultFlow, error) sets pwdResultFlow to the error and
        // phoneResultFlow and commonResultFlow to emptyResult. A flow outside the group, such as
        // one a caller passes to dispatchError, is set on its own.
        if (resultFlows.contains(resultFlow)) {
            resultFlows.forEach { flow ->
                val newResult = when (flow) {
                    resultFlow -> result

                    else -> emptyResult
                }
                flow.value = newResult
            }
        } else {
            resultFlow.value = result
        }
    }

    /**
     * Returns without doing anything when there is no interval or it is already disposed;
     * otherwise it stops the interval, drops the reference and resets the countdown label.
     */
    fun disposeInterval() {
        if (intervalDisposable == null || true == intervalDisposable?.isDisposed()) {
            return
        }

        intervalDisposable?.dispose()
        intervalDisposable = null
        // The label reset is posted to the main thread, so it runs after this method returns, even
        // when the method is called on the main thread.
        AndroidSchedulers.mainThread().scheduleDirect {
            closeInterval()
        }
    }

    override fun onCleared() {
        intervalDisposable?.dispose()
        super.onCleared()
    }

    private fun closeInterval() {
        viewModelScope.launch {
            countdownFlow.emit(action)
        }
    }

    /**
     * Checks the area code, user id and password in that order. The first failure is shown on the
     * phone or password flow, and the method returns without launching a login. For example, pwd
     * "12345" fails the length check (5 < 6) and appears on pwdResultFlow.
     */
    fun login(
        areaCode: String?,
        userId: String,
        pwd: String,
        isPwdLogin: Boolean,
        statusErrorFlow: MutableStateFlow<Result<String>>?,
        areaCodePhoneErrorFlow: MutableStateFlow<Result<String>>?,
        pwdErrorFlow: MutableStateFlow<Result<String>>?
    ) {
        if (areaCode.isNullOrEmpty()) {
            setResult(phoneResultFlow, Result(StringsHelper.getString("login_areacode_empty"), ResultCode.Error))
            return
        } else if (TextUtils.isEmpty(userId)) {
            setResult(
                phoneResultFlow,
                Result(StringsHelper.getString("login_phone_empty"), ResultCode.Error)
            )
            return
        } else if (!Patterns.PHONE.matcher(userId).matches()) {
            setResult(
                phoneResultFlow,
                Result(
                    StringsHelper.getString("please_enter_the_correct_phone_number"),
                    ResultCode.Error
                )
            )
            return
        } else if (TextUtils.isEmpty(pwd)) {
            setResult(
                pwdResultFlow,
                Result(StringsHelper.getString("login_password_empty"), ResultCode.Error)
            )
            return
        } else if (pwd.length < 6) {
            setResult(
                pwdResultFlow,
                Result(
                    StringsHelper.getString("enter_a_minimum_of_6_digits"),
                    ResultCode.Error
                )
            )
            return
        }

        // The stat event is reported before the coroutine launches, so it is recorded whatever the
        // login outcome.
        if (isPwdLogin) {
            StatHelper.getInstance().log(LogType.ClientEvent, ClientEventLog("login", "password"))
            viewModelScope.launch {
                loginByPwd(
                    userId,
                    pwd,
                    areaCode,
                    statusErrorFlow,
                    areaCodePhoneErrorFlow,
                    pwdErrorFlow
                )
            }
        } else {
            StatHelper.getInstance().log(LogType.ClientEvent, ClientEventLog("login", "otp"))
            viewModelScope.launch { loginByOtp(userId, pwd, areaCode) }
        }
    }

    private suspend fun loginByPwd(
        phone: String,
        pwd: String,
        areaCode: String,
        statusErrorFlow: MutableStateFlow<Result<String>>?,
        areaCodePhoneErrorFlow: MutableStateFlow<Result<String>>?,
        pwdErrorFlow: MutableStateFlow<Result<String>>?
    ) {
        // Flows the caller leaves out fall back to the view model's own result flows.
        loginByPwdCoroutine(
            mobile = phone,
            pwd = pwd,
            countryCode = areaCode,
            passwordVerify = pwdErrorFlow ?: pwdResultFlow,
            account = areaCodePhoneErrorFlow ?: phoneResultFlow,
            other = statusErrorFlow ?: commonResultFlow
        )
    }

    private suspend fun loginByOtp(
        phone: String,
        otp: String,
        areaCode: String,
    ) {
        loginByOtpCoroutine(phone, otp, areaCode)
    }

    /**
     * Shows a server error on the result flow its code belongs to.
     */
    fun postError(code: Int, msg: String) {
        dispatchError(code, msg)
    }

    /**
     * For example, code 10010101 with no codeErrorFlow goes to pwdResultFlow, and an unlisted code
     * such as 500 goes to statusErrorFlow or else commonResultFlow. A flow the caller passes in
     * replaces the default.
     */
    fun dispatchError(
        errorCode: Int,
        errorMsg: String,
        codeErrorFlow: MutableStateFlow<Result<String>>? = null,
        areaCodePhoneErrorFlow: MutableStateFlow<Result<String>>? = null,
        statusErrorFlow: MutableStateFlow<Result<String>>? = null
    ) {
        when (errorCode) {
            100100, 20010001 ->
                setResult(
                    areaCodePhoneErrorFlow ?: phoneResultFlow,
                    Result(errorMsg, ResultCode.Error)
                )

            100101, 10010101, 10010202 -> setResult(
                codeErrorFlow ?: pwdResultFlow,
                Result(errorMsg, ResultCode.Error)
            )

            else ->
                setResult(
                    statusErrorFlow ?: commonResultFlow,
                    Result(errorMsg, ResultCode.Error)
                )
        }
    }

}
