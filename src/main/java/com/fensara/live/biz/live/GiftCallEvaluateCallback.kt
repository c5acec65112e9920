/*
 * Shows an evaluation dialog for a gift call once the room request succeeds, and sends the score
 * chosen in it for the channel. The dialog's callback puts channelName and evaluateScore in a map
 * and turns it into JSON with the shared Gson. It wraps that as a request body with no media type
 * and submits it with the current account token. The request runs on the IO scheduler and is
 * observed on the main thread.
 */
package com.fensara.live.biz.live

import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.popup.call.GiftCallEvaluateDialog
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody.Companion.toRequestBody

class GiftCallEvaluateCallback(
    val activity: LiveRoomActivity,
    val giftCallChannel: String
) : Callback<BaseResponse<LiveGiftCallRoom>>() {
    override fun onSuccess(result: BaseResponse<LiveGiftCallRoom>?) {
        val liveGiftCallRoom = result?.data
        // Both a success status and non-null data are needed; otherwise no dialog is shown.
        if (result.isSuccess() && liveGiftCallRoom != null) {
            val giftCallEvaluateDialog = GiftCallEvaluateDialog(activity, liveGiftCallRoom) {
                GsonHolder.gson.toJson(
                    hashMapOf(
                        "channelName" to giftCallChannel,
                        "evaluateScore" to "${it}"
                    )
                ).toRequestBody(null).let {

                    val liveApi = RetrofitManager.getRetrofit("https://api.example").create(LiveApi::class.java)
                    val token = AccountModel.getToken()
                    liveApi.submitFollowAction(token, it).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe({

                        }, {
                        })
                }
            }
            giftCallEvaluateDialog.show()
        }
    }

}
