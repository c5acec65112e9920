/*
 * Handles the IP-country response. On success it reads the country list from the asset file,
 * replaces the server's locale with the matching country code and emits a CountryBean to
 * countryFlow. Errors and unsuccessful responses emit nothing.
 */
package com.fensara.live.biz.login.anchor

import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.App
import com.fensara.live.biz.live.UserIPCountry
import com.fensara.live.dialogs.select_country.CountryBean
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.AssetsUtil
import com.fensara.live.utils.countryFlagRes
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.launch

class UserIpCountryCallback(
    private val viewModel: AnchorLoginViewModel
) : Callback<BaseResponse<UserIPCountry>>() {
    /**
     * Errors are ignored, so countryFlow gets no value.
     */
    override fun onError(t: Throwable) {
    }

    override fun onSuccess(response: BaseResponse<UserIPCountry>?) {
        if (response.isSuccess()) {
            viewModel.viewModelScope.launch {
                val data = response?.data
                // This keeps the server's original value before it is replaced. If data is null,
                // it becomes the text "null".
                val prevCode = data?.code.toString()
                if (data != null) {
                    val list: List<CountryBean> =
                        GsonHolder.gson.fromJson(
                            AssetsUtil.readText(App.context, viewModel.codeFileName),
                            object : TypeToken<List<CountryBean>>() {}.type
                        )
                    // Replace the locale reported by the server with the matching country code
                    list.firstOrNull {
                        // If a bean's locale equals the server code, data.code takes that bean's
                        // code. With no match, the code is left unchanged.
                        it.locale == data.code
                    }?.code?.let { data.code = it }
                }
                // This also emits when data is null, using an empty name and code.
                viewModel.countryFlow.emit(
                    CountryBean(
                        data?.name.countryFlagRes(),
                        null,
                        data?.name ?: "",
                        prevCode,
                        data?.code ?: ""
                    )
                )
            }
        }
    }
}
