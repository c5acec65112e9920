/*
 * Opens another live room for the clicked free-gift-rank entry id with source free_gift_rank, and
 * ignores null ids.
 */
package com.fensara.live.biz.live

/**免费礼物榜单点击事件*/
class FreeGiftRankClickHandler(private val activity: LiveRoomActivity) : (String?) -> Unit {
    override fun invoke(it: String?) {
        it ?: return
        LiveRoomActivity.toOtherLiveRoom(activity, it, "free_gift_rank")
    }
}
