/*
 * Handles the reply to a free-gift request for one FreeGiftButton. A successful reply with data
 * becomes the button's info and is logged to three analytics services. Code 1800001 marks today's
 * quota as used. Other outcomes either grey the icon or request the gift again through the same
 * callback.
 */
package com.fensara.live.biz.live.widget

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.FreeGiftInfo
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.logger.FacebookLog
import com.fensara.live.utils.logger.FacebookLogEvent
import com.fensara.live.utils.logger.FirebaseLog
import com.fensara.live.utils.logger.FirebaseLogEvent
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException

class FreeGiftCallback(private val button: FreeGiftButton) : Callback<BaseResponse<FreeGiftInfo>>() {

    override fun onError(t: Throwable) {
        // Only HTTP and network failures count as retryable; any other throwable greys the icon.
        handleGiftError(onError = t is HttpException
                || t is ConnectException
                || t is UnknownHostException
                || t is SocketTimeoutException
                || t is SSLHandshakeException)
    }

    override fun onSuccess(result: BaseResponse<FreeGiftInfo>?) {
        if (result.isSuccess() && result!!.data != null) {
            button.info = result.data!!
            LiveLogHelper.getInstance().logEvent(LiveLogType.GetFreeGift)
            FacebookLog.logEvent(
                    FacebookLogEvent.GET_FREE_GIFTS,
                    AccountModel.getUserId() ?: "",
                    AccountModel.getLevel(),
                    Date().time)
            FirebaseLog.logEventForCurrentUser(FirebaseLogEvent.GET_FREE_GIFTS)
        } else if (result != null && result.code == 1800001) {
            // Changing a field does not run the setter, so info is reassigned to itself to refresh
            // the view from the raised count.
            button.info.todayReceivedCount = button.info.maxReceivedCount
            button.info = button.info
        } else handleGiftError(onError = result != null && result.code == 1800002)
    }

    /**
     * Code 1800002 and network errors arrive with onError true and retry through a subscription
     * built from a 10 second timer. Anything else, including a null reply, sets zero saturation,
     * which stays until the next info assignment clears it.
     */
    private fun handleGiftError(onError: Boolean) {
        if (!onError) {
            button.giftIcon.colorFilter =
                ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
            return
        }
        val disposable = Observable.timer(10, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe {
                // Passing this reuses the callback, so retries repeat until a reply takes a
                // non-retry path.
                LiveApiService.takeFreeGift(button.channelId.orEmpty(), this)
            }
        // Added to the button's disposables alongside the button's own subscriptions.
        button.disposables.add(disposable)
    }
}
