/*
 * Loads banner and popup configs for one display position, optionally filters them by each
 * config's display mode, and publishes the outcome to that position's LiveData. fetchBannerConfig
 * stores the position in currentPosition first, because getTargetLiveData reads it to pick the
 * LiveData. Filtering reads and writes SharedPreferenceUtil entries keyed by position type and
 * config id, so choosing a config also marks it as shown.
 */
package com.fensara.live.dialogs.activity_banner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.network.handleResponse
import com.fensara.live.utils.iBlinkDateUtil

class ActivityBannerViewModel : ViewModel() {
    var completionCallback: (() -> Unit)? = null

    /**
     * Overwritten by every fetchBannerConfig call; a null or unmatched value makes
     * getTargetLiveData return null.
     */
    var currentPosition: DisplayPosition? = null

    val homePagePopupData: MutableLiveData<Result<List<Config>>> =
        MutableLiveData<Result<List<Config>>>()

    val myPageBannerData: MutableLiveData<Result<List<Config>>> =
        MutableLiveData<Result<List<Config>>>()

    val myPagePopupData: MutableLiveData<Result<List<Config>>> =
        MutableLiveData<Result<List<Config>>>()

    /**
     * Returns the Result it publishes when configs are kept, and null otherwise: no LiveData for
     * the position, an empty or missing list, a failure or an exception, where only the LiveData
     * carries the Null or Error code.
     */
    suspend fun fetchBannerConfig(filter: Boolean, position: DisplayPosition): Result<List<Config>>? {
        currentPosition = position
        val data = getTargetLiveData() ?: return null
        var result: Result<List<Config>>? = null
        try {
            val resp = LiveApiService.getBannerConfig(position)
            resp.handleResponse(
                onSuccess = {
                    val configList = it?.configList
                    if (configList.isNullOrEmpty()) {
                        data.postValue(Result(code = ResultCode.Null))
                    } else {
                        result = if (filter) {
                            // Keep only the configs whose display mode allows showing them now
                            val list = mutableListOf<Config>()
                            configList.forEach {
                                val mode = it?.displayMode
                                // A config with no display mode is dropped, while EveryTime and
                                // any unrecognised mode are kept.
                                var needAdd = when {
                                    mode == null -> false
                                    mode == DisplayMode.EveryTime.type -> true
                                    mode == DisplayMode.OnceDay.type -> {
                                        // Combines position type and config id, e.g. type A and id
                                        // 7 give A_7_last_time, so each position tracks a config
                                        // separately.
                                        val key = position.type + "_" + it.id + "_last_time"
                                        val now = System.currentTimeMillis()
                                        val isSameDay = iBlinkDateUtil.isSameDay(SharedPreferenceUtil.getLong(key, 0), now)
                                        // The time is saved as soon as the config is chosen, so a
                                        // second fetch on the same day drops it.
                                        if (isSameDay) false else {
                                            SharedPreferenceUtil.putLong(position.type + "_" + it.id + "_last_time", now)
                                            true
                                        }
                                    }

                                    mode == DisplayMode.OnceAppStart.type -> {
                                        val key = position.type + "_" + it.id + "_once_app"
                                        // Defaults to true so the first fetch keeps it; this code
                                        // never resets the stored false.
                                        val needShow = SharedPreferenceUtil.getBoolean(key, true)
                                        if (!needShow) false else {
                                            SharedPreferenceUtil.putBoolean(key, false)
                                            true
                                        }
                                    }

                                    else -> true
                                }
                                if (needAdd) {
                                    list.add(it)
                                }

                            }
                            // Filtering everything out is reported as Null, the same as an empty
                            // list from the server.
                            if (list.isEmpty()) Result(code = ResultCode.Null) else Result(list, ResultCode.Successful)
                        } else {
                            Result(configList, ResultCode.Successful)
                        }
                        data.postValue(result)
                    }
                },
                onFailed = {
                    data.postValue(Result(code = ResultCode.Error))
                }
            )
        } catch (ignored: Exception) {
            // Any exception becomes Error on the LiveData, and the method still returns result.
            data.postValue(Result(code = ResultCode.Error))
        }
        return result
    }

    fun getTargetLiveData(): MutableLiveData<Result<List<Config>>>? {
        val data = when (currentPosition) {
            DisplayPosition.HomePagePopup -> homePagePopupData
            DisplayPosition.MyPageBanner -> myPageBannerData
            DisplayPosition.MyPagePopUp -> myPagePopupData
            else -> null
        }
        return data
    }
}
