/*
 * Drops barrage messages whose client identifier has already been seen and sorts each new message
 * into a queue keyed by message type. cacheInfos records when each identifier first arrived.
 * BarrageManager's fetch loop removes records older than a minute, after which the same identifier
 * is accepted again.
 */
package com.fensara.live.biz.live.barrage

import com.fensara.live.biz.live.ChatMessageLatest
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * 弹幕数据源管理
 */
object BarrageDataSourceManager {
    val scope = CoroutineScope(Job())

    // 消息
    val messageQueues = hashMapOf(
        143 to LinkedList<ChatMessageLatest>(),
        145 to LinkedList<ChatMessageLatest>(),
        144 to LinkedList<ChatMessageLatest>(),
        602 to LinkedList<ChatMessageLatest>()
    )

    val cacheInfos = hashMapOf<String?, BarrageCacheInfo>()

    fun cacheMessage(data: ChatMessageLatest) {

        // A message with an already cached identifier is dropped without being queued.
        if (!cacheInfos.containsKey(data.clientIdentifier)) {
            cacheInfos[data.clientIdentifier] =
                BarrageCacheInfo(
                    System.currentTimeMillis()
                )

            // 509 类型的消息放入 145 队列
            val keyType = if (data.messageType == 509) {
                145
            } else {
                data.messageType
            }
            // Types with no queue, other than 509, are recorded in cacheInfos but never queued.
            messageQueues[keyType]?.add(data)
        }
    }


    /**
     * True means no fetch loop should run. Setting it back to true stops a running loop on its
     * next pass.
     */
    var fetchPending = true


    data class BarrageCacheInfo(
        val createTime: Long,
    )

}
