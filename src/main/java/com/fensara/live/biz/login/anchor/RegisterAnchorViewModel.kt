/*
 * Runs the anchor registration screen. It holds the form input, the countdown button text and the
 * per-field error messages as state flows for the UI to observe, and it calls the live API for an
 * OTP, customer-service info, the caller's IP country and the registration itself. fetchOtp
 * validates the input and reads a Boolean choice from WhatsAppOtpDialog. It then starts a
 * 30-second countdown, and fetchOtpFlow sends the OTP request alongside a one-time
 * customer-service lookup. All errors pass through updateErrorStates, so at most one error state
 * is non-empty at a time. register sends the current form values and needs registerTypeState to be
 * set first.
 */
package com.fensara.live.biz.login.anchor

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.live.logger.ClientEventLog
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.App
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.UserIPCountry
import com.fensara.live.biz.live.logger.AnchorLoginRegister
import com.fensara.live.biz.live.logger.AnchorLoginRegisterEvent
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.login.OtpResult
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.dialogs.select_country.CountryBean
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.AssetsUtil
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.countryFlagRes
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.showDialog
import com.fensara.live.utils.suspendCallback
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.RequestBody.Companion.toRequestBody

class RegisterAnchorViewModel : ViewModel() {
    /**
     * Puts the button text back to getButtonText by emitting on viewModelScope, ending any "n s"
     * countdown display.
     */
    fun closeInterval() {
        viewModelScope.launch {
            timerTextState.emit(getButtonText)
        }
    }

    /**
     * Cancels a countdown that is still running and does nothing when none is active or it has
     * already finished.
     */
    private fun disposeInterval() {
        if (intervalDisposable?.isDisposed == false) {
            intervalDisposable!!.dispose()
            intervalDisposable = null
            // Disposing stops onComplete from firing, so without this posted reset the button
            // would keep showing the last "n s" value.
            AndroidSchedulers.mainThread().scheduleDirect {
                closeInterval()
            }
        }
    }

    override fun onCleared() {
        intervalDisposable?.dispose()
        intervalDisposable = null
        super.onCleared()
    }


    val getButtonText = "Get"
    val countryAssetFile = "code.json"
    /**
     * ResultCode.Null marks "no error"; every error state starts at this value and is reset to it.
     */
    val emptyResult = Result("", code = ResultCode.Null)
    val mobileState = MutableStateFlow("")
    val otpCodeState = MutableStateFlow("")
    val referralCodeState = MutableStateFlow("")
    val nameState = MutableStateFlow("")
    /**
     * Stays null until the UI sets it; register reads it with !!, so it must be set before
     * register is called.
     */
    val registerTypeState = MutableStateFlow<Int?>(null)
    /**
     * Holds either getButtonText or "<seconds> s" while the countdown runs.
     */
    val timerTextState = MutableStateFlow(getButtonText)
    /**
     * Set in the countdown observer's onSubscribe and cleared by disposeInterval.
     */
    private var intervalDisposable: Disposable? = null
    val selectedCountryState = MutableStateFlow<CountryBean?>(null)
    val mobileErrorState = MutableStateFlow<Result<String>>(emptyResult)
    val otpErrorState = MutableStateFlow<Result<String>>(emptyResult)
    val nameErrorState = MutableStateFlow<Result<String>>(emptyResult)
    val passwordErrorState = MutableStateFlow<Result<String>>(emptyResult)
    val codeErrorState = MutableStateFlow<Result<String>>(emptyResult)
    val generalErrorState = MutableStateFlow<Result<String>>(emptyResult)
    /**
     * updateErrorStates compares against these instances, so a state must be in this list to
     * receive an error.
     */
    val errorStates = listOf(
        mobileErrorState,
        otpErrorState,
        nameErrorState,
        passwordErrorState,
        codeErrorState,
        generalErrorState
    )

    /**
     * Makes changeState the only state holding result and sets every other state to emptyResult.
     * Passing emptyResult therefore clears all of them, and a flow that is not in errorStates
     * clears everything.
     */
    fun updateErrorStates(
        changeState: MutableStateFlow<Result<String>>,
        result: Result<String>
    ) {
        errorStates.forEach {
            it.value = if (it == changeState) result else emptyResult
        }
    }

    /**
     * Routes a server error code to a field. For example, showError(10010202, msg) puts msg under
     * the OTP field, and any code other than the two listed ends up in generalErrorState.
     */
    public fun RegisterAnchorViewModel.showError(
        level: Int,
        msg: String
    ) {
        val result = Result(msg, code = ResultCode.Error)
        updateErrorStates(
            when (level) {
                20010001 -> {
                    mobileErrorState
                }
                10010202 -> {
                    otpErrorState
                }
                else -> {
                    generalErrorState
                }
            }, result
        )
    }


    /**
     * Fetched once and cached; fetchOtpFlow skips the lookup while this is non-null, and its url
     * is opened when the dialog result is false.
     */
    val csInfoState = MutableStateFlow<CSInfo?>(null)
    /**
     * Null until register succeeds; it then holds response.data.
     */
    val registerResultState = MutableStateFlow<Boolean?>(null)

    /**
     * Checks the country before the mobile number; either failure shows under the mobile field and
     * returns without a request.
     */
    fun fetchOtp() {
        val code = selectedCountryState.value?.code
        if (code == null) {
            updateErrorStates(
                mobileErrorState,
                Result(StringsHelper.get("please_select_a_country"), code = ResultCode.Error)
            )
            return
        }
        val mobile = mobileState.value
        if (mobile.isNotEmpty()) {
            viewModelScope.launch {
                // If the current activity is not a FragmentActivity, the coroutine ends silently
                // and no countdown or request starts.
                val activity = App.currentActivity() as? FragmentActivity ?: return@launch
                val fm = activity.supportFragmentManager ?: return@launch
                // Suspends until the dialog answers. A result resumes with it, and a dismissal
                // without a result resumes with null; the isCompleted check stops a second resume
                // when dismissal follows a result. Cancelling the coroutine dismisses the dialog,
                // and a null answer ends the launch before the countdown.
                val selectSms = suspendCancellableCoroutine<Boolean?> {
                    val dialog = WhatsAppOtpDialog()
                    dialog.onResultCallback = { result ->
                        it.resume(result)
                    }
                    dialog.dismissListener = {
                        if (!it.isCompleted) {
                            it.resume(null)
                        }
                    }
                    it.invokeOnCancellation {
                        dialog.dismissAllowingStateLoss()
                    }
                    dialog.showDialog(fm, "whatsapp_otp")
                } ?: return@launch
                // interval emits 0 at once and then one value per second; take(31) keeps 0..30 and
                // the map turns them into 30 down to 0. So the first tick shows "30 s", the last
                // shows "0 s", and onComplete restores "Get".
                Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(31)
                    .map { 30 - it }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Long> {
                        override fun onSubscribe(d: Disposable) {
                            intervalDisposable = d
                        }

                        override fun onNext(t: Long) {
                            viewModelScope.launch {
                                timerTextState.emit("$t s")
                            }
                        }

                        override fun onError(e: Throwable) {
                            viewModelScope.launch {
                                timerTextState.emit(getButtonText)
                            }
                        }

                        override fun onComplete() {
                            viewModelScope.launch {
                                timerTextState.emit(getButtonText)
                            }
                        }
                    })
                // The request starts after the countdown, so the button shows seconds while it is
                // in flight; failures in fetchOtpFlow stop the countdown through disposeInterval.
                StatHelper.instance.log(LogType.ClientEvent, ClientEventLog("login", "get_otp"))
                viewModelScope.launch {
                    fetchOtpFlow(mobile, code, selectSms)
                }
            }
        } else {
            updateErrorStates(
                mobileErrorState,
                Result(
                    StringsHelper.get("please_enter_the_correct_phone_number"),
                    code = ResultCode.Error
                )
            )
        }
    }

    /**
     * register sends the user id only when this is not "Login".
     */
    val pageTypeState = MutableStateFlow("Login")
    val passwordState = MutableStateFlow("")
    val loadingState = MutableStateFlow(false)
    val agreedState = MutableStateFlow(false)


    /**
     * The first lambda handles a thrown error: it shows the message under the OTP field and stops
     * the countdown. The second lambda is the work itself.
     */
    private suspend fun fetchOtpFlow(
        mobile: String,
        code: String,
        selectSms: Boolean
    ) = LoadingTask.runTask(onError = {
        updateErrorStates(
            otpErrorState,
            Result(it.message ?: StringsHelper.get("error"), code = ResultCode.Error)
        )
        disposeInterval()
    }) {
        // The OTP request starts before the customer-service lookup, so the two run concurrently.
        val otpResponse = viewModelScope.async {
            suspendCallback<BaseResponse<OtpResult>> {
                LiveApiService.sendOtp(mobile, code, 2, selectSms, it)
            }
        }
        // If the lookup fails or returns no data, the countdown stops and the task returns before
        // awaiting the OTP response. The OTP request was still sent, but its result is not
        // applied.
        if (csInfoState.value == null) {
            val csInfoResponse = viewModelScope.async { LiveApiService.csInfo() }
            val csInfo = csInfoResponse.await()
            if (!csInfo.isSuccess()) {
                csInfo.msg?.let { showError(csInfo.code, it) }
                disposeInterval()
                return@runTask null
            }
            if (csInfo.data == null) {
                disposeInterval()
                return@runTask null
            }
            csInfoState.value = csInfo.data
        }
        val data = otpResponse.await()
        // On success, this clears all errors and fills otpCodeState with the returned code.
        if (data.isSuccess() && data?.data != null) {
            viewModelScope.launch {
                updateErrorStates(otpErrorState, emptyResult)
                otpCodeState.value = data.data!!.code
            }
            // When the dialog result is false, the cached customer-service url opens in a new
            // task; any exception, such as no app able to view it, is printed and dropped.
            if (!selectSms) {
                // open cs
                try {
                    // Create an intent to open the URL with a browser
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(csInfoState.value?.url)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // Add FLAG_ACTIVITY_NEW_TASK flag
                    App.currentActivity()?.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // An error response with a message goes through showError. A success without data
            // shows nothing, but the countdown still stops.
            if (!data.isSuccess() && data != null) {
                data.msg?.let { showError(data.code, it) }
            }
            disposeInterval()
        }
    }

    /**
     * On success, this publishes the caller's country to selectedCountryState; on failure, nothing
     * changes.
     */
    fun fetchUserIpCountry() {
        LiveApiService.getUserIpCountry(object : Callback<BaseResponse<UserIPCountry>>() {
            override fun onFailure(t: Throwable) {
                // Failures are ignored; the country stays unselected
            }

            override fun onSuccess(data: BaseResponse<UserIPCountry>?) {
                if (data.isSuccess()) {
                    viewModelScope.launch {
                        // Read before the code is replaced, so it keeps the server's value, or the
                        // text "null" when there is none.
                        val ipCountryCode = data?.data?.code.toString()
                        val userIpCountry = data?.data
                        if (userIpCountry != null) {
                            // Replace the locale code with the country's code from the bundled country list
                            val json = AssetsUtil.readAssetFile(App.context, countryAssetFile)
                            // Looks up the bundled list for the first entry whose locale equals
                            // the server's code and takes that entry's code; when nothing matches,
                            // the server's code stays.
                            val countries = GsonHolder.httpGson.fromJson<Collection<CountryBean>>(
                                json,
                                object : TypeToken<List<CountryBean>>() {}.type
                            )
                            countries.firstOrNull { it.locale == userIpCountry.code }?.code?.let {
                                userIpCountry.code = it
                            }
                        }
                        // Emitted even when data is null, which gives a bean with an empty name
                        // and code and ipCountryCode "null".
                        selectedCountryState.emit(
                            CountryBean(
                                countryFlagRes(userIpCountry?.name),
                                null,
                                userIpCountry?.name ?: "",
                                ipCountryCode,
                                userIpCountry?.code ?: ""
                            )
                        )
                    }
                }
            }
        })
    }

    /**
     * Sends the form as JSON and publishes the outcome. With no country selected, en and code
     * become the text "null", and an unset registerTypeState throws inside the task.
     */
    fun register() {
        viewModelScope.launch {
            // Handles thrown errors: it logs a Register_Fail event with the mobile, country code,
            // user id and exception message, then shows a generic error toast.
            LoadingTask.runTask(onError = {
                LiveLogHelper.getInstance().log(
                    LiveLogType.AnchorLoginRegister,
                    AnchorLoginRegister(
                        AnchorLoginRegisterEvent.Register_Fail,
                        mobileState.value,
                        selectedCountryState.value?.code,
                        "",
                        AccountModel.getUserId(),
                        it.message
                    )
                )
                ToastUtils.show(StringsHelper.get("error"))
            }) {
                val registerInfoBean = RegisterInfoBean(
                    selectedCountryState.value?.en.toString(),
                    selectedCountryState.value?.code.toString(),
                    passwordState.value,
                    mobileState.value,
                    null,
                    otpCodeState.value,
                    referralCodeState.value,
                    registerTypeState.value!!,
                    if (pageTypeState.value == "Login") null else AccountModel.getUserId()
                )
                // toRequestBody(null) sets no media type on the body.
                val body = GsonHolder.gson.toJson(registerInfoBean).toRequestBody(null)
                val response = RetrofitManager.create(LiveApiService.HOST, LiveApi::class.java)
                    .registerAnchor(AccountModel.getToken(), body)
                // On success, this clears all errors and publishes response.data. A failure with a
                // message is logged and routed through showError, while a failure without a
                // message shows nothing.
                if (response.isSuccess()) {
                    updateErrorStates(otpErrorState, emptyResult)
                    registerResultState.value = response.data
                } else {
                    response.msg?.let { msg ->
                        LiveLogHelper.getInstance().log(
                            LiveLogType.AnchorLoginRegister,
                            AnchorLoginRegister(
                                AnchorLoginRegisterEvent.Register_Fail,
                                mobileState.value,
                                selectedCountryState.value?.code,
                                "",
                                AccountModel.getUserId(),
                                msg
                            )
                        )
                        showError(response.code, msg)
                    }
                }
            }
        }
    }

}
