/*
 * Sends a currency type change to the server on viewModelScope and publishes the outcome through
 * diamondTypeState. The state starts as an empty Result with ResultCode.Null, so observers can
 * tell that no request has finished yet. A success carries the returned data, while failures and
 * exceptions carry a message with ResultCode.Error.
 */
package com.fensara.live.biz.liv.game_diamond

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DiamondSelectViewModel : ViewModel() {
    /**
     * Each call overwrites the previous value, so when two calls overlap, whichever coroutine
     * finishes last decides the state.
     */
    val diamondTypeState: MutableStateFlow<Result<String>> = MutableStateFlow(Result("", ResultCode.Null))

    fun updateDiamondType(currencyType: String) {
        viewModelScope.launch {
            try {
                val response = LiveApiService.updateDiamondType(currencyType)
                val data = response.data
                // Both conditions must hold; a successful response with null data falls through to
                // the error branch.
                if (isSuccess(response) && data != null) {
                    diamondTypeState.value = Result(data, ResultCode.Successful)
                    return@launch
                }
                // Code 1 carries a server message worth showing; anything else gets the generic error text
                val error = if (response.code == 1) response.msg
                else StringsHelper.get("error")
                diamondTypeState.value = Result(error, ResultCode.Error)
            } catch (e: Exception) {
                e.printStackTrace()
                diamondTypeState.value = Result(StringsHelper.get("error"), ResultCode.Error)
            }
        }
    }
}
