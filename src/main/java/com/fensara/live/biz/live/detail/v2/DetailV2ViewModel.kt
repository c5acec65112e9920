/*
 * Holds the detail screen's state as LiveData filled by network callbacks. Each get method issues
 * one LiveApiService request whose callback writes back into one field here. UserInfoCallback also
 * sets userRole, which isAnchor reads, and DecoratorsCallback sorts using decoratorOrder. The
 * callbacks assign through LiveData.value, which must run on the main thread.
 */
package com.fensara.live.biz.live.detail.v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.BroadcastLiveStatus
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveContributeRankData
import com.fensara.live.biz.live.LiveGiftReceived
import com.fensara.live.biz.live.UserInfoExtra

class DetailV2ViewModel : ViewModel() {
    val userInfo = MutableLiveData<UserInfo>()
    val userInfoExtra = MutableLiveData<UserInfoExtra>()
    val frameDecorators = MutableLiveData<List<DecoratorItem>>()
    val bubbleDecorators = MutableLiveData<List<DecoratorItem>>()
    val sortedDecorators = MutableLiveData<List<DecoratorItem>>()
    val giftList = MutableLiveData<List<LiveGiftReceived>>()
    val rankList = MutableLiveData<List<LiveContributeRankData>>()
    val broadcastStatus = MutableLiveData<BroadcastLiveStatus?>()

    // 0: the current user, 1: user type 2, 2: anyone else
    var userRole: Int = 2

    /**
     * Decorator types in display order. DecoratorTypeComparator ranks by index in this array, so
     * type 1 comes first and type 2 comes last.
     */
    val decoratorOrder: Array<Int> = arrayOf(1, 5, 4, 3, 2)

    fun getUserInfo(userId: String) {
        LiveApiService.getUserInfo(userId, UserInfoCallback(this))
    }

    fun getUserInfoExtra(userId: String) {
        LiveApiService.getUserInfoExtra(userId, UserInfoExtraCallback(this))
    }

    fun getGiftList(userId: String) {
        LiveApiService.getLiveGiftReceivedList(userId, GiftListCallback(this))
    }

    fun getDecorators(userId: String, inUse: Boolean, types: List<Int>) {
        LiveApiService.getUserDecorators(userId, inUse, types, DecoratorsCallback(this))
    }

    /**
     * The first three of the user's contribution rank.
     */
    fun getRankList(userId: String) {
        LiveApiService.getContributeRank(userId, 1, 1, 3, RankListCallback(this))
    }

    fun getBroadcastStatus(userId: String?) {
        // A null userId sends a null list rather than an empty one.
        LiveApiService.getBroadcastStatus(userId?.let { listOf(it) }, BroadcastStatusCallback(this))
    }

    /**
     * True only for role 1, which UserInfoCallback assigns to users of userType 2 who are not the
     * current account.
     */
    fun isAnchor(): Boolean {
        return userRole == 1
    }
}
