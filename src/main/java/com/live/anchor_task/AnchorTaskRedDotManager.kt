/*
 * Decides whether the anchor task red dot shows by comparing a server task version with the last
 * version stored in shared preferences as read. Each fetch publishes successful response data into
 * redDotInfoFlow. saveTaskVersion stores the version held there, so it records something only
 * after a successful fetch has filled it.
 */
package com.live.anchor_task

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.RedDotInfoResp
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.utils.isSuccessful
import kotlinx.coroutines.flow.MutableStateFlow

object AnchorTaskRedDotManager {
    /**
     * Holds the last successful response data. Only fetchReaDotInfo resets it to null on failure;
     * the other two methods keep the previous value.
     */
    val redDotInfoFlow = MutableStateFlow<RedDotInfoResp?>(null)

    /**
     * 主播端任务页小红点逻辑
     * - 服务端 hostTaskVersion 与本地已读版本一致时不显示
     * - 请求失败或异常时不显示
     */
    suspend fun anchorTaskRedShow(): Boolean {
        return try {
            val response = LiveApiService.getRedDotInfo()
            if (response.isSuccessful()) {
                redDotInfoFlow.value = response.data

                val info = response.data
                if (info != null) {
                    val localVersion = getLocalTaskVersion()
                    val serverVersion = info.hostTaskVersion

                    // A null server version always shows the dot; otherwise local 3 against server
                    // 3 hides it, and server 4 shows it.
                    return serverVersion == null || localVersion != serverVersion
                }
                // A successful response without data still shows the dot.
                true
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    suspend fun anchorPKTaskRedShow(): Boolean {
        return try {
            val response = LiveApiService.getRedDotInfo()
            if (response.isSuccessful()) {
                redDotInfoFlow.value = response.data

                val info = response.data
                if (info != null) {
                    val localVersion = SharedPreferenceUtil.getLong("ANCHOR_PK_TASK_VERSION", -1L)
                    // Compared with the PK version stored when the PK task tab is selected.
                    val serverVersion = info.hostPkTaskVersion
                    return serverVersion == null || localVersion != serverVersion
                }
                true
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    suspend fun fetchReaDotInfo() {
        try {
            val response = LiveApiService.getRedDotInfo()
            if (response.isSuccessful()) {
                redDotInfoFlow.value = response.data

                val info = response.data
                if (info != null) {
                    val localVersion = getLocalTaskVersion()
                    val serverVersion = info.hostTaskVersion

                    val enabled = serverVersion == null || localVersion != serverVersion
                }
            } else {
                redDotInfoFlow.value = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            redDotInfoFlow.value = null
        }
    }

    suspend fun fetchRedDotInfo() = fetchReaDotInfo()

    fun saveTaskVersion() {
        // Returns without writing when nothing has been fetched or the info has no task version.
        val version = redDotInfoFlow.value?.hostTaskVersion ?: return
        SharedPreferenceUtil.putLong("ANCHOR_TASK_VERSION", version)
    }


    fun getLocalTaskVersion(): Long {
        // -1 means no version was ever saved, so any non-null server version differs and the dot
        // shows.
        return SharedPreferenceUtil.getLong("ANCHOR_TASK_VERSION", -1L)
    }


}
