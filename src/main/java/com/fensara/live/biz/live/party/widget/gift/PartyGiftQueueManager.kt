/*
 * Holds shared gift animation state: a pool of idle image views and a queue of pending batches.
 * The load listener fills the queue and the drainer empties it, both synchronized on this object.
 */
package com.fensara.live.biz.live.party.widget.gift

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import kotlin.math.min

class PartyGiftQueueManager(val context: Context, maxVisible:Int) {
var busy = false
    /**
     * toInt truncates, so 4 becomes 6 and 5 becomes 7 (from 7.5).
     */
    val maxVisible = (maxVisible * 1.5f).toInt()

    val inflater by lazy { LayoutInflater.from(context) }
     val idleViews = ArrayList<ImageView>()
     val pendingQueue = ArrayList<List<GiftAnimateBean>>()

    /**
     * Takes at most three queued batches while holding this manager's lock; the copy is needed
     * because subList is a live view of the queue that removeAll changes.
     */
    fun takeAvailableGifts(): List<List<GiftAnimateBean>> = synchronized(this) {
        // 每次最多取出 3 个批次
        val bs = pendingQueue.subList(0, min(3, pendingQueue.size)).toList()
        // 从队列移除已取出的
        pendingQueue.removeAll(bs)
        bs
    }

    data class GiftAnimateBean(
        val index: Int,
        val gift: String,
        val targetUserId: String,
        val isFunnyGift: Boolean,
        val imageView: ImageView,
        val enqueueTime: Long = System.currentTimeMillis(),
    )
}
