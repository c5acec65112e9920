/*
 * Emits the country looked up from the user's IP into userIpCountry when the response is
 * successful; errors and unsuccessful responses leave the previous value untouched.
 */
package com.fensara.live.biz.login.pwd

import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.live.UserIPCountry
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccessful
import kotlinx.coroutines.launch

class UserIpCountryCallback(private val viewModel: PwdLoginVM) : Callback<BaseResponse<UserIPCountry>>() {
    
    override fun onError(t: Throwable) {
        // a failed lookup leaves the country unset
    }

    override fun onSuccess(t: BaseResponse<UserIPCountry>?) {
        // A successful response's data is emitted as is, even when it is null.
        if (t.isSuccessful()) viewModel.viewModelScope.launch {
            viewModel.userIpCountry.emit(t?.data)
        }
    }
}
