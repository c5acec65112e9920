/*
 * Holds the level screen's LiveData. Each fetch call starts a new request, and its callback writes
 * a successful result back into levelInfo or levelEquityList here.
 */
package com.fensara.live.biz.level

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensara.live.biz.live.LiveApiService

class LevelViewModel() : ViewModel() {
    val levelInfo = MutableLiveData<LevelInfo>()
    val levelEquityList = MutableLiveData<List<LevelEquityResp>>()
    var levelValue = MutableLiveData<Int>()
    var firstLoad = true

    fun fetchLevelInfo() {
        LiveApiService.loadLevelInfo(LevelInfoCallback(this))
    }

    fun fetchLevelEquityList() {
        LiveApiService.getLevelEquityList(LevelEquityListCallback(this))
    }
}
