/*
 * When Glide finishes loading a gift image, this builds one batch of animation beans, each holding
 * the target's seat index and an image view showing the drawable. It appends the batch to the
 * manager's pending queue while holding the manager's lock. Both callbacks return false, so Glide
 * carries on with its normal handling of the target.
 */
package com.fensara.live.biz.live.party.widget.gift

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.mingu.live.R
import com.fensara.live.biz.live.party.PartyRoomManager

class GiftImageLoadListener(
    private val manager: PartyGiftQueueManager,
    private val gift: String,
    private val targetUserIds: List<String>,
    private val count: Int,
    private val isFunny: Boolean,
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?,
        dataSource: DataSource, isFirstResource: Boolean,
    ): Boolean {
        synchronized(manager) {
            val batch = mutableListOf<PartyGiftQueueManager.GiftAnimateBean>()

            for (userId in targetUserIds) {
               var index = PartyRoomManager.instance.findSeatIndex(userId)

                // 每个 target 添加 min(1, count) 个 GiftAnimateBean
                val suggestCount = minOf(1, count)
                for (i in 0 until suggestCount) {
                    // Takes the first idle view out of idleViews, or inflates a new
                    // ImageView when the pool is empty.
                    val iv = manager.idleViews.firstOrNull()?.also { manager.idleViews.remove(it) }
                        ?: (manager.inflater.inflate(R.layout.minglive_party_room_gift_item, null) as ImageView)
                    iv.setImageDrawable(resource)
                    batch.add(
                        PartyGiftQueueManager.GiftAnimateBean(
                            index = index, gift = gift, targetUserId = userId,
                            isFunnyGift = isFunny, imageView = iv,
                        ),
                    )
                }
            }
            // A batch is queued even when it is empty, for example when targetUserIds is empty.
            manager.pendingQueue.add(batch)
        }
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
}
