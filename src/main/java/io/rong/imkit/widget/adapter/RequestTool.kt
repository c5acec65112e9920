/*
 * Fetches live-broadcast status and extra user info for a list of user ids, with both requests
 * running in parallel on the IO dispatcher. It merges the two responses into one StateInfo per id,
 * keeping the input order, and passes the list to the callback on the main thread. If either
 * request throws, the callback receives null instead.
 */
package io.rong.imkit.widget.adapter

import androidx.lifecycle.LifecycleCoroutineScope
import com.fensara.live.biz.live.LiveApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class RequestTool {
    fun requestStateInfo(
        lifecycleScope: LifecycleCoroutineScope,
        ids: List<String>,
        result: (List<StateInfo>?) -> Unit
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // coroutineScope makes a failure in either async cancel the other and rethrow
                // here, so the catch below handles both requests.
                val (broadcastStatusListBody, userInfoExtraListBody) = coroutineScope {
                    val broadcastStatusList = async {
                        LiveApiService.instance.getBroadcastLiveStatusList(ids)
                    }
                    val userInfoExtraList = async {
                        LiveApiService.instance.getUserInfoExtraList(ids)
                    }
                    broadcastStatusList.await().data to userInfoExtraList.await().data
                }
                val data = ArrayList<StateInfo>(ids.size)
                ids.forEach { userId ->
                    val stateInfo = StateInfo()
                    stateInfo.userId = userId

                    // find takes the first entry with this id; an id with no entry, or a null
                    // body, keeps null fields and is still added.
                    val broadcastStatus = broadcastStatusListBody?.find { it.userId == userId }
                    stateInfo.channelId = broadcastStatus?.channelId
                    stateInfo.online = broadcastStatus?.online

                    val userInfoExtra = userInfoExtraListBody?.find { it.userId == userId }
                    stateInfo.bindGuild = userInfoExtra?.bindGuild
                    stateInfo.diamondReseller = userInfoExtra?.diamondReseller

                    data.add(stateInfo)
                }
                // This child coroutine belongs to the lifecycle scope, so the callback does not
                // run once that scope is cancelled.
                launch(Dispatchers.Main) {
                    result.invoke(data)
                }
            } catch (e: Exception) {
                // A null result tells the caller that the request failed
                launch(Dispatchers.Main) {
                    result.invoke(null)
                }
            }
        }
    }
}
