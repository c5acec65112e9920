/*
 * Loads the country list on each fetchCountryList call and publishes it through countryListState.
 * The list is grouped into alphabetical sections, with an optional leading hot section. Loading,
 * Error and Null states are set on that flow. sectionKeys and selectedSection are filled before
 * the Successful result is emitted, so observers reacting to it see matching keys.
 */
package com.fensara.live.dialogs.select_country

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectCountryViewModel  : ViewModel() {
    val countryListState = MutableStateFlow<Result<Map<String, List<CountryInfo>>>>(
        Result(null, ResultCode.Null)
    )
    /**
     * Display order of the map's keys. It is a plain list mutated on the main dispatcher and is
     * rebuilt only on success.
     */
    val sectionKeys = ArrayList<String>()
    val selectedSection = MutableStateFlow<String>("")

    fun fetchCountryList() {
        countryListState.value = Result(null, ResultCode.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            try{
                val liveApi = RetrofitManager.getInstance(LiveApiService.HOST)
                    .create(LiveApi::class.java)
                val res = liveApi.findAllCountrys(AccountModel.instance.localLanguage())
                if(res.isSuccess()){
                    val result = res.data
                    // A missing or empty full list reports Null, even when hot entries exist.
                    if(result?.userCountryList.isNullOrEmpty()){
                        countryListState.value = Result(null, ResultCode.Null)
                        return@launch
                    }
                    val map = mutableMapOf<String, MutableList<CountryInfo>>()
                    val hasHot = !res.data?.hotUserCountryList.isNullOrEmpty()
                    res.data?.hotUserCountryList?.let {
                        if(hasHot)  map["hot"] = it.toMutableList()
                    }
                    res.data?.userCountryList?.forEach { item ->
                        // Entries without an English name are grouped under "#"
                        val key = (item.en?.firstOrNull() ?: '#').toString().uppercase()
                        map.getOrPut(key) { mutableListOf() }.add(item)
                    }
                    withContext(Dispatchers.Main) {
                    sectionKeys.clear()
                    sectionKeys.addAll(map.keys)
                    // Hot is removed before sorting and then put back at index 0, so it always
                    // leads. For example, keys C, hot, A become hot, A, C.
                    if(hasHot) sectionKeys.remove("hot")
                    sectionKeys.sort()
                    if (hasHot) {
                        if(sectionKeys.isEmpty()){
                            sectionKeys.add("hot")
                        }else{
                            sectionKeys.add(0, "hot")
                        }
                    }
                    // Preselects the first section, which is hot when present.
                    selectedSection.value = sectionKeys.firstOrNull() ?: ""
                    countryListState.value = Result(map, ResultCode.Successful)
                    }
                }else{
                    countryListState.value = Result(null, ResultCode.Error)
                }

            }catch (e: Exception) {
                e.printStackTrace()
                countryListState.value = Result(null, ResultCode.Error)
            }
        }
    }
}
