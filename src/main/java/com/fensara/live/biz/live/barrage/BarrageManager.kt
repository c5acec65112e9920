/*
 * Fills the barrage overlay from two sources, local sends and a server poll, which both go through
 * BarrageDataSourceManager.cacheMessage. After caching, each source asks the top activity to
 * refresh the overlay on its UI thread. The poll is a single coroutine guarded by fetchPending. It
 * repeats every ten seconds and also expires old deduplication records. findBarrageView and
 * isBarrageActivity locate the overlay view and decide which screens host it.
 */
package com.fensara.live.biz.live.barrage

import android.app.Activity
import android.view.ViewGroup
import com.live.AnchorLiveRoomActivity
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.App
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.live.ChatMessageLatest
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomActivity
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.barrage.ui.BarrageViewGroup
import com.fensara.live.biz.live.party.MultiRoomActivity
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BarrageManager {
    val instance get() = this

    /**
     * Shows the queued barrages on the top screen's overlay; a barrage screen without one gets it
     * added over its content first.
     */
    val refreshBarrage = Runnable {
        val activity = App.ActivityTracker.topActivity()
        if (isBarrageActivity(activity)) {
            val barrageView = findBarrageView(activity) ?: BarrageViewGroup(activity!!).also {
                activity.findViewById<ViewGroup>(android.R.id.content).addView(
                    it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            barrageView.resume()
        }
    }

    // 定义一个类型列表变量
    val activityClasses = listOf(
        HomeActivity::class.java,
        MultiRoomActivity::class.java,
        LiveRoomActivity::class.java,
        AnchorLiveRoomActivity::class.java,
    )


    /** 发送一条弹幕 */
    fun sendLocalMessage(
        content: String?,
        clientIdentifier: String?,
        accountId: String?,
        messageType: Int?,
    ) {
        // Without logged-in user info the message is neither cached nor shown.
        val userInfo = AccountModel.accountInfo?.userInfo
        if (userInfo != null) {
            BarrageDataSourceManager.cacheMessage(
                ChatMessageLatest(
                    messageType,
                    content,
                    accountId,
                    // 消息时间
                    System.currentTimeMillis(),
                    null,
                    clientIdentifier,
                    AccountModel.getUserId(),
                    // 用户
                    listOf(LiveRoomMsgLinkDataUser(userInfo)),
                    null
                )
            )

            // The refresh runs on the main thread. If no activity is tracked, nothing refreshes
            // now and the queued message waits for a later refresh.
            App.ActivityTracker.topActivity()
                ?.runOnUiThread(refreshBarrage)
        }
    }


    fun startBarrageFetch() {
        if (LiveStrategyModel.barrageEnabled == true) {
            // The flag is cleared before launching, so later calls return early and only one loop
            // is started.
            if (BarrageDataSourceManager.fetchPending) {
                BarrageDataSourceManager.fetchPending = false
                BarrageDataSourceManager.scope.launch {
                    while (true) {
                        // Checked at the start of each pass, so a stop request takes effect only
                        // after the current ten-second delay ends.
                        if (BarrageDataSourceManager.fetchPending) {
                            break
                        }
                        try {
                            val roomId = LiveRoomManager.instance.getRoomId()
                            val resp = RetrofitManager.getRetrofit(LiveApiService.HOST)
                                .create(LiveApi::class.java)
                                .getLiveMessages(
                                    AccountModel.getToken(),
                                    roomId
                                )
                            withContext(Dispatchers.Main) {
                            if (resp.isSuccess()) {
                                // A null data, floatingMessage or messageList skips caching and
                                // refreshing for this pass, but expiry below still runs.
                                resp.data?.floatingMessage?.messageList?.let { dataList ->
                                    dataList.forEach { msg ->
                                        BarrageDataSourceManager.cacheMessage(msg)
                                    }

                                    // Only an empty list skips the refresh. A list made up
                                    // entirely of duplicates still triggers one.
                                    if (dataList.isNotEmpty()) {
                                        App.ActivityTracker.topActivity()
                                            ?.runOnUiThread(refreshBarrage)
                                    }
                                }
                            }

                            // 移除超过一分钟的缓存记录
                            val expireKeys =
                                BarrageDataSourceManager.cacheInfos.asSequence().map {
                                    // Example: a record created at t = 0 survives until the first
                                    // pass after t = 60 000 ms. With the ten-second delay, that
                                    // means it lives about 60 to 70 seconds.
                                    if (System.currentTimeMillis() - it.value.createTime > 60 * 1000) {
                                        it.key
                                    } else {
                                        null
                                    }
                                }.filterNotNull().toList()
                            // Keys are collected first and removed afterwards, so the map is not
                            // modified while it is being iterated.
                            expireKeys.forEach {
                                BarrageDataSourceManager.cacheInfos.remove(it)
                            }
                            }
                        } catch (e: Throwable) {
                            // Any failure, whether from the network or from parsing, is printed,
                            // and the loop keeps polling.
                            e.printStackTrace()
                        }

                        delay(10000L)
                    }
                }
            }
        }
    }

    fun findBarrageView(activity: Activity?): BarrageViewGroup? {
        // Only direct children of the content view are checked. A BarrageViewGroup nested deeper
        // is not found, and null is returned.
        val decorView = activity?.findViewById<ViewGroup>(android.R.id.content)
        decorView?.let {
            // 遍历 decorView 的子视图，查找 BarrageViewGroup
            for (i in 0 until it.childCount) {
                val child = it.getChildAt(i)
                if (child is BarrageViewGroup) {
                    return child
                }
            }
        }
        return null
    }

    fun isBarrageActivity(activity: Activity?): Boolean {
        if (activity == null) {
            return false
        }

        // Compares the runtime class for equality, so only the exact classes listed in
        // activityClasses qualify.
        return activityClasses.any {
            it == activity::class.java
        }
    }

}
