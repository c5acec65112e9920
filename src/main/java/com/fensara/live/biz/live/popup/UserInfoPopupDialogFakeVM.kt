/*
 * Loads the party emoji panel for a popup and exposes it through flows. loadList launches a
 * request in the supplied scope using the current account token; on a successful reply with data
 * it emits the list to listFlow and stores dialogText. The loading flag starts true and becomes
 * false once the attempt ends, whether or not it succeeded. Because listFlow replays one value, a
 * collector that subscribes after the load still gets the last list.
 */
package com.fensara.live.biz.live.popup

import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveEmoji
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.utils.isSuccessResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class UserInfoPopupDialogFakeVM(
    private val scope: CoroutineScope
) {

    private val mutableListFlow = MutableSharedFlow<List<LiveEmoji>>(replay = 1).also {
        scope.launch {
        }
    }
    val listFlow: SharedFlow<List<LiveEmoji>> = mutableListFlow

    private val loadingState = MutableStateFlow(true)
    val loading: Flow<Boolean> = loadingState

    private val enabledState = MutableStateFlow(true)
    val enabled: StateFlow<Boolean> = enabledState


    var dialogText: String? = null

    private fun loadList() {
        scope.launch {
            val result = runCatching {
                val resp = RetrofitManager.getRetrofit(LiveApiService.HOST)
                    .create(LiveApi::class.java)
                    .getPartyEmojiPanel(AccountModel.instance.myToken())
                if (!resp.isSuccessResponse() || resp.data == null) {
                    throw ResponseException(resp)
                }
                resp
            }
            // Any failure, including the ResponseException thrown for an unsuccessful or data-less
            // reply, emits nothing and leaves dialogText unchanged.
            if (result.isSuccess) {
                val resp = result.getOrThrow()
                // A null list is emitted as an empty list, so collectors never receive null.
                mutableListFlow.emit(resp.data!!.list ?: emptyList())
                dialogText = resp.data!!.dialogText
            }

            loadingState.emit(false)
        }
    }
}
