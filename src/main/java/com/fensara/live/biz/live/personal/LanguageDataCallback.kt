/*
 * Posts the language list from the response to ProfileVM.languages, or an empty list when data is
 * null. A failed response or an error leaves languages unchanged.
 */
package com.fensara.live.biz.live.personal

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccessResponse

class LanguageDataCallback(
        private val vm: ProfileVM
) : Callback<Any>() {
    override fun onSuccess(response: Any?) {
        response as BaseResponse<List<String>>?
        if (response.isSuccessResponse()) {
            vm.languages.postValue(response?.data ?: listOf())
        }
    }

    override fun onError(t: Throwable) {

    }
}
