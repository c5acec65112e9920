/*
 * Loads the signed-in account's friend list, adds live channel and extra profile fields to each
 * friend, and posts the result to observers. It also removes a friend on request. fetchFriendList
 * gets the list first, then runs the extra-info and broadcast-status requests at the same time and
 * merges both into the friends by userId. unFriend passes the outcome to UnFriendCallback, which
 * sets unFriendResult.
 */
package com.fensara.live.biz.liv.usercenter.follow_and_fans

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.im.friends.Friend
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.network.Apis

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class FollowViewModel : ViewModel() {

    /**
     * Holds the merged list, or null when the list is empty or any request throws.
     */
    val friendListLiveData = MutableLiveData<MutableList<Friend>?>()
    val unFriendResult = MutableLiveData<Friend?>()

    var isLoading = false
    var hasMore = true

    fun fetchFriendList() {
        viewModelScope.launch(Dispatchers.IO) {
        try {
            coroutineScope {
                val requestFriends = async {
                    RetrofitManager.getRetrofit("https://api.example").create(Apis::class.java).getFriendListSuspend(AccountModel.getToken())
                }
                // The two follow-up requests need the ids from this result, so it is awaited
                // before they start.
                val friendList = requestFriends.await()?.data
                if (friendList.isNullOrEmpty()) {
                    friendListLiveData.postValue(null)
                    return@coroutineScope
                }

                // Runs at the same time as the status request below. Friends without a userId are
                // left out of the ids but stay in the list.
                val requestUserInfoExtras = async {
                    val uids = friendList.filter { it.userId != null }.map { it.userId!! }
                    LiveApiService.getUserInfoExtraList(uids)
                }

                val requestBroadcastStatus = async {
                    val uids = friendList.filter { it.userId != null }.map { it.userId!! }
                    LiveApiService.getBroadcastLiveStatusList(uids)
                }

                val userInfoExtras = requestUserInfoExtras.await().data
                val broadcastStatuses = requestBroadcastStatus.await().data

                // A friend with no matching status entry gets a null channelId. A friend with no
                // extra-info entry keeps its current fields. Each lookup scans the whole response,
                // so 50 friends take up to 2,500 comparisons per response.
                for (friend in friendList){
                    friend.channelId = broadcastStatuses?.firstOrNull { friend.userId == it.userId }?.channelId
                    if (userInfoExtras != null) {
                        userInfoExtras.firstOrNull { friend.userId == it.userId }?.let {
                            friend.bindGuild = it.bindGuild
                            friend.diamondReseller = it.diamondReseller
                            friend.userDecoratorLabels = it.userDecoratorLabels
                        }
                    }
                }

                friendListLiveData.postValue(friendList)
            }
        } catch (e: Exception) {
            // An exception thrown inside any of the three requests is rethrown by await and ends
            // here.
            friendListLiveData.postValue(null)
        }
        }
    }

    fun unFriend(userId: String?, friend: Friend) {
        // Without an id no request is made and unFriendResult stays unchanged.
        userId ?: return
        LiveApiService.unFriend(userId, UnFriendCallback(this, friend))
    }

}
