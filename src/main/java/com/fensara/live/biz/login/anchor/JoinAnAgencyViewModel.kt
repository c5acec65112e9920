/*
 * Verifies the agency (guild) ID that the UI writes into searchGuildId and exposes the outcome
 * through state flows that the screen observes. verifyGuild posts the ID with the account token.
 * On success it logs a Verify_Guide event, moves currentStep from JOIN to CONTINUE and stores the
 * returned GuideInfo. Otherwise it puts the server message into searchResult as an error.
 */
package com.fensara.live.biz.login.anchor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.logger.AnchorLoginRegister
import com.fensara.live.biz.live.logger.AnchorLoginRegisterEvent
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

class JoinAnAgencyViewModel : ViewModel() {
    /**
     * The dialog's two pages: entering the agency id, then confirming the agency found.
     */
    enum class Step {
        JOIN,
        CONTINUE
    }

    val currentStep = MutableStateFlow(Step.JOIN)
    /**
     * Starts with an empty message and ResultCode.Null, and only the failure branch of verifyGuild
     * writes it.
     */
    val searchResult = MutableStateFlow(Result("", ResultCode.Null))
    val searchGuildId = MutableStateFlow("")
    val guideInfo = MutableStateFlow<GuideInfo?>(null)


    fun verifyGuild() {
        viewModelScope.launch {
            LoadingTask.runTask(onError = {
                ToastUtils.showToast(StringsHelper.getString("error"))
            }) {
                // The body is a one-key JSON object, e.g. {"searchGuildId":"123"}, built from the
                // ID's value at call time; passing null to toRequestBody sends it with no content
                // type.
                val body = GsonHolder.gson.toJson(
                    hashMapOf("searchGuildId" to searchGuildId.value)
                ).toRequestBody(null)
                val api = RetrofitManager.getService(LiveApiService.HOST, LiveApi::class.java)
                val guideInfoData = api.verifyGuild(
                    AccountModel.instance.getToken(),
                    body,
                )
                // Both checks must hold: a successful reply with null data still takes the error
                // branch.
                if (guideInfoData.isSuccess() && guideInfoData.data != null) {
                    LiveLogHelper.getInstance().log(
                        LiveLogType.AnchorLoginRegister,
                        AnchorLoginRegister(
                            eventName = AnchorLoginRegisterEvent.Verify_Guide,
                            guideId = searchGuildId.value,
                        )
                    )
                    currentStep.value = Step.CONTINUE
                    guideInfo.value = guideInfoData.data!!
                } else {
                    // A null server message falls back to the localized "error" string.
                    searchResult.value =
                        Result(guideInfoData.msg ?: StringsHelper.getString("error"), ResultCode.Error)
                }
            }
        }
    }
}
