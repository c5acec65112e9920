/*
 * Takes at most three queued gift batches from the view's manager while holding its lock, plays
 * them outside the lock, then posts PartyGiftView.animateTaskOf on the view's handler after 1000
 * ms.
 */
package com.fensara.live.biz.live.party.widget.gift

import kotlin.math.min

class QueueDrainer(private val giftView: PartyGiftView) : Runnable {
    override fun run() {
        val mgr = PartyGiftView.managerOf(giftView)
        val batch = synchronized(mgr) {
            val q = mgr.pendingQueue
            // 每次最多取出 3 个批次
            val take = min(3, q.size)
            // The copy is needed because subList is a live view of q, and removeAll below would
            // change it.
            val bs = q.subList(0, take).toList()
            if (bs.isEmpty()) emptyList() else {
                // 从队列移除已取出的
                mgr.pendingQueue.removeAll(bs)
                bs
            }
        }
        PartyGiftView.playGiftAnimations(giftView, batch)
        giftView.handler.postDelayed(PartyGiftView.animateTaskOf(giftView), 1000)
    }
}
