/*
 * Loads fans page by page and passes follow and unfollow outcomes to observers. loadMore advances
 * the shared request page and fetches on the IO dispatcher. It then fills in extra user fields
 * from a second batch call and posts the page to fansList, rolling the page back and posting null
 * on failure. refresh resets paging so the next loadMore starts again at page 1.
 */
package com.fensara.live.biz.liv.usercenter.follow_and_fans

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FansViewModel() : ViewModel() {
    var loading = false
    val fansList: MutableLiveData<MutableList<FansInfo>> = MutableLiveData()
    val followResult: MutableLiveData<FansInfo?> = MutableLiveData()
    val unFollowResult: MutableLiveData<FansInfo?> = MutableLiveData()
    val refreshing = MutableLiveData<Boolean>()
    var hasMore = true
    var firstLoad = true
    /**
     * Shared between calls; refresh puts page back to 0 and loadMore increments it before each
     * request, so fetches start at page 1.
     */
    private val request = SearchReqs(20, 0)

    fun loadMore() {
        // The loading flag drops overlapping calls until the current request finishes or fails.
        if (loading) return
        loading = true
        if (!hasMore) {
            loading = false
            fansList.value = ArrayList()
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {


                val response = LiveApiService.instance.searchFans(request.apply {
                    page++
                })
                if (response.isSuccess) {
                    if (response.data.isNullOrEmpty()) {
                        hasMore = false
                        loading = false
                        fansList.postValue(ArrayList())
                    } else {
                        // A full page means more may follow: with a limit of 20, 20 items keeps
                        // paging on and 13 turns it off.
                        hasMore = response.data?.size == request.limit
                        // 批量获取用户信息
                        val userIds = response.data?.map { it.userId ?: "" }

                        val userExtraInfoListResponse =
                            LiveApiService.instance.getUserInfoExtraList(userIds ?: listOf())
                        val userExtraInfoList = userExtraInfoListResponse.data

                        // Each fan copies guild, reseller and label fields from the first
                        // extra-info entry with the same userId; unmatched fans keep their own
                        // values.
                        response.data?.forEach { fans ->
                            userExtraInfoList?.firstOrNull { it.userId == fans.userId }?.let {
                                fans.bindGuild = it.bindGuild
                                fans.diamondReseller = it.diamondReseller
                                fans.userDecoratorLabels = it.userDecoratorLabels
                            }
                        }
                        loading = false

                        fansList.postValue(response.data!!.toMutableList())
                    }
                } else {

                    // Undo the increment so the next loadMore retries the same page; the catch
                    // block below does the same.
                    request.page--
                    loading = false
                    fansList.postValue(null)
                }
            } catch (e: Exception) {
                request.page--
                loading = false
                fansList.postValue(null)
            }
        }
    }

    fun follow(userId: String, channelId: String?, info: FansInfo) {
        LiveApiService.addFriend(userId, channelId, FansFollowCallback(this, info))
    }

    fun unFollow(userId: String, info: FansInfo) {
        LiveApiService.unFriend(userId, FansUnFollowCallback(this, info))
    }

    fun refresh(isRefresh: Boolean) {
        if (isRefresh) refreshing.postValue(isRefresh)
        hasMore = true
        loading = false
        request.page = 0
        fansList.value?.clear()
    }
}
