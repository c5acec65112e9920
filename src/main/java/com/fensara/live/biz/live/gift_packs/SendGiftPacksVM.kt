/*
 * Loads the current user's gift packages and sends one to another user, publishing the outcomes as
 * flows for a UI to collect. fetchList runs its request in viewModelScope, publishes the package
 * list on a replayed flow and records progress in loadingState. send runs inside LoadingTask and
 * shows a toast on success or failure. It reports the outcome on sendResultFlow and, on success,
 * calls fetchList again so the list reflects the spent package.
 */
package com.fensara.live.biz.live.gift_packs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.GiftPackage
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SendGiftPacksVM: ViewModel() {

    private val packageListFlow = MutableSharedFlow<List<GiftPackage>>(1)
    val packageListFlowView: SharedFlow<List<GiftPackage>> = packageListFlow

    /**
     * 0 -> 未开始拉取
     * 1 -> 拉取中
     * 2 -> 拉取成功
     * 3 -> 拉取失败
     */
    val loadingState = MutableStateFlow(0)


    val sendResultFlow = MutableSharedFlow<Boolean>()

    fun fetchList() {
        viewModelScope.launch {
            // Only the first load enters the in-progress state; a refresh after a send keeps
            // showing the previous 2 or 3 until the new result arrives.
            if (loadingState.value == 0) {
                loadingState.emit(1)
            }
            val result = runCatching {
                val result = RetrofitManager.create(LiveApiService.HOST).create(LiveApi::class.java)
                    .fetchGiftPackages(AccountModel.instance.getUserId())
                // A successful response without a package list counts as a failure, which is what
                // lets the non-null assertion below hold.
                if (!result.isSuccess || result.data?.packageList == null) {
                    throw ResponseException(result)
                }
                result
            }
            if (result.isSuccess) {
                packageListFlow.emit(result.getOrThrow().data?.packageList!!)
                loadingState.emit(2)
            } else {
                loadingState.emit(3)
            }
        }
    }

    fun send(giftPackage: GiftPackage, targetUserId: String) {
        viewModelScope.launch {
            LoadingTask.runTask {
                val result = runCatching {
                    // An empty package stops before any request: a toast is shown, but nothing is
                    // emitted on sendResultFlow and no refresh runs.
                    if (giftPackage.isEmpty) {
                        ToastUtils.showToast(StringsHelper.getString("gift_packs_send_fail_not_enough"))
                        return@runTask null
                    }
                    val resp = LiveApiService.sendGiftPack(targetUserId, giftPackage.code!!)
                    if (!resp.isSuccess) {
                        throw ResponseException(resp)
                    }
                    resp
                }
                if (result.isSuccess) {
                    ToastUtils.showToast(StringsHelper.getString("gift_packs_send_success"))
                    fetchList()
                    sendResultFlow.emit(true)
                } else {
                    // Only a ResponseException carries a server message; network or other errors
                    // fall back to the generic error text.
                    val error = (result.exceptionOrNull() as? ResponseException)?.response?.msg
                    ToastUtils.showToast(error ?: StringsHelper.getString("error"))
                    sendResultFlow.emit(false)
                }
            }
        }
    }

    companion object
}
