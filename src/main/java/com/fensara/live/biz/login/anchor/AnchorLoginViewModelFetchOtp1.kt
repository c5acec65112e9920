/*
 * Asks the user through a dialog how to receive the one-time code, then starts a per-second
 * countdown, logs a get_otp client event and launches the code request in viewModelScope. The
 * dialog's callbacks resume the suspended coroutine, and cancelling the coroutine dismisses the
 * dialog.
 */
package com.fensara.live.biz.login.anchor

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.live.logger.ClientEventLog
import com.fensara.live.App
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.showDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun AnchorLoginViewModel.runFetchOtp(
    mobile: String,
    areaCodeStr: String,
) {
    // With no current activity, or one that is not a FragmentActivity, the function returns
    // silently because the dialog needs a fragment manager.
    val activity = App.currentActivity() ?: return
    val manager = (activity as? FragmentActivity)?.supportFragmentManager ?: return

    // A null result returns before the countdown, logging or request. Dismissing the dialog
    // resumes with false, so the request still runs. The isActive checks stop a dismiss that
    // follows a result from resuming twice.
    val selectSMS = suspendCancellableCoroutine<Boolean?> { continuation ->
        val dialog = WhatsAppOtpDialog()
        dialog.onResultCallback =
            SelectSMS@{ result -> if (continuation.isActive) continuation.resume(result) }
        dialog.dismissListener =
            DismissListener@{ if (continuation.isActive) continuation.resume(false) }
        continuation.invokeOnCancellation { dialog.dismiss() }
        dialog.showDialog(manager, "whatsapp_otp")
    } ?: return
    // 0开始至30结束
    Observable.interval(0, 1, TimeUnit.SECONDS)
        .take(1 + 30L).map { tick -> 30L - tick }
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(OpenIntervalObserver(this))

    StatHelper.instance.logEvent(LogType.ClientEvent, ClientEventLog("login", "get_otp"))

    // The request runs in its own coroutine, so this function returns without waiting for it.
    viewModelScope.launch {
        fetchOtpOuter(selectSMS, mobile, areaCodeStr)
    }
}
