/*
 * Loads the home-page banner configs on the IO dispatcher and publishes them through configResult
 * as a Result marked successful, empty or failed; hasConfigs reads back the last value that was
 * delivered. It also keeps a wall index for each tag and sub-tag pair, and posts the whole map
 * whenever one entry changes.
 */
package com.fensara.live.biz.live.walls

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.WallSubTag
import com.fensara.live.biz.live.WallTag
import com.fensara.live.dialogs.activity_banner.Config
import com.fensara.live.dialogs.activity_banner.DisplayPosition
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.network.handleResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BannerViewModel : ViewModel() {
    val configResult = MutableLiveData<Result<List<Config>>>()

    fun fetchBannerConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                LiveApiService.getBanner(DisplayPosition.HomePageBanner).handleResponse({ data ->
                    val configList = data?.configList
                    // A missing body and an empty list both become ResultCode.Null, so observers
                    // see no data and no error.
                    if (configList.isNullOrEmpty()) {
                        configResult.postValue(Result(null, ResultCode.Null))
                    } else {
                        configResult.postValue(Result(configList, ResultCode.Successful))
                    }
                }, {
                    configResult.postValue(Result(null, ResultCode.Error))
                })
            } catch (e: Exception) {
                // This catches exceptions thrown by the request itself, as well as the failure
                // responses routed to the second lambda, and reports them as ResultCode.Error.
                configResult.postValue(Result(null, ResultCode.Error))
            }
        }
    }


    val regionIndexes = LinkedHashMap<String, Int>()
    val indexesLiveData = MutableLiveData<Map<String, Int>>()

    fun hasConfigs(): Boolean {
        // This reads the value already delivered, and postValue applies it later, so the result
        // can still be false just after fetchBannerConfig.
        val configs = configResult.value?.data
        return !configs.isNullOrEmpty()
    }

    fun buildKey(tag: WallTag?, subTag: WallSubTag?): String {
        // Null parts are rendered as "null", so tag A with no sub-tag gives "A-null".
        return "${tag}-${subTag}"
    }


    fun updateIndex(tag: WallTag, subTag: WallSubTag?, newIndex: Int) {
        val key = buildKey(tag, subTag)
        if (regionIndexes[key] != newIndex) {
            regionIndexes[key] = newIndex
            // A post only happens on a real change, and it posts the map instance itself, not a
            // copy.
            indexesLiveData.postValue(regionIndexes)
        }
    }
}
