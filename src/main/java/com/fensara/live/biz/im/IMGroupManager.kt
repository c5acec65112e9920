/*
 * Keeps IM group state in step with the server. init loads the group list into two caches keyed by
 * group id, turns each entry into a RongIM Group (handed to RongIM's group info cache, which names the
 * group's row in the chat list) and pins its conversation to the top. It also
 * fetches the group config. getGroupDetail refreshes one group's cache entries and RongIM's group
 * info cache. The config goes to groupConfigFlow, where getLatestGroupConfig can read it without
 * suspending. All network work runs on an IO-dispatched scope, and runCatching in init and
 * getGroupDetail silently drops any failure.
 */
package com.fensara.live.biz.im

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.GroupConfig
import com.fensara.live.biz.live.GroupDetail
import com.fensara.live.biz.live.GroupInfo
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.utils.isSuccess
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object IMGroupManager {

    val scope by lazy { CoroutineScope(Dispatchers.IO) }
    /**
     * init and getGroupDetail fill both caches under the same id. getGroupDetail stores null when
     * the detail has no base info.
     */
    private val groupCache: HashMap<String, Group?> = HashMap()
    private val groupInfoCache: HashMap<String, GroupInfo?> = HashMap()
    val groupDetailLiveData: MutableLiveData<GroupDetail> = MutableLiveData()
    /**
     * replay = 1 keeps the last config, so late collectors and getLatestGroupConfig still see it.
     */
    val groupConfigFlow: MutableSharedFlow<GroupConfig> = MutableSharedFlow(replay = 1)

    fun init() {
        scope.launch {
            runCatching {
                val response = LiveApiService.getGroupList()
                if (response.isSuccess()) {
                    response.data?.let {
                        it.forEach { groupInfo ->
                            val groupId = groupInfo.groupId
                            // Entries without a group id are skipped entirely, so they are neither
                            // cached nor pinned.
                            if (!groupId.isNullOrEmpty()) {
                                val group = toGroup(groupInfo)
                                synchronized(groupCache) {
                                    groupCache[groupId] = group
                                    groupInfoCache[groupId] = groupInfo
                                }
                                group?.let { RongIM.getInstance().refreshGroupInfoCache(it) }
                                RongIM.getInstance().setConversationToTop(Conversation.ConversationType.GROUP, groupId, true, true, null)
                            }
                        }
                    }
                }
            }
        }
        // Runs in its own coroutine, alongside the group list load; neither one waits for the
        // other.
        scope.launch {
            fetchGroupConfig()
        }
    }

    fun getGroupDetail(id: String) {
        scope.launch {
            runCatching {
                val response = LiveApiService.getGroupDetail(id)
                response.data?.let {
                    // A failed reply leaves any earlier cache entries for this id in place.
                    if (response.isSuccess()) {
                        val group = toGroup(it.groupBaseInfo)
                        synchronized(groupCache) {
                            groupCache[id] = group
                            groupInfoCache[id] = it.groupBaseInfo
                        }
                        group?.let {
                            RongIM.getInstance().refreshGroupInfoCache(group)
                        }
                    }
                }
            }
        }
    }

    suspend fun fetchGroupConfig(): Result<BaseResponse<GroupConfig>> {
        val result = runCatching {
            val apiService = RetrofitManager.getRetrofit(LiveApiService.HOST).create(LiveApi::class.java)
            apiService.getGroupConfig(AccountModel.getToken())
        }
        // Only a successful reply with non-null data emits. The Result, including any caught
        // exception, goes back to the caller either way.
        if (result.isSuccess) {
            result.getOrThrow().let { resp ->
                if (resp.isSuccess() && resp.data != null) {
                    groupConfigFlow.emit(resp.data!!)
                }
            }
        }
        return result
    }

    // An unparsable avatar leaves the group without an icon.
    fun toGroup(groupInfo: GroupInfo?): Group? {
        if (groupInfo == null) return null
        val uri = try {
            groupInfo.groupAvatar?.let(Uri::parse)
        } catch (_: Exception) {
            null
        }
        return Group(groupInfo.groupId, groupInfo.groupName, uri)
    }

    fun getLatestGroupConfig() = groupConfigFlow.replayCache.lastOrNull()

    // A group counts as closed once its close time has passed; an unknown group is open
    fun isGroupClosed(groupId: String): Boolean =
        synchronized(groupCache) { groupInfoCache[groupId] }?.closeTime?.let { System.currentTimeMillis() > it } ?: false

}
