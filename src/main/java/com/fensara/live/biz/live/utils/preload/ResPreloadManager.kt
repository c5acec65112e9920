package com.fensara.live.biz.live.utils.preload

import com.fensara.live.biz.live.emoji.EmojiManager
import com.fensara.live.biz.live.utils.DrawPrizeManager
import com.fensara.live.biz.live.utils.MedalsLabelsManager
import java.util.LinkedList
import java.util.Queue

/**
 * The live resources preloaded after start, one after another: the first is started from the home
 * screen and each finished task starts the next.
 */
object ResPreloadManager {
    @JvmField
    val taskQueue: Queue<BasePreloadTask<*>> =
        LinkedList(listOf(MedalsLabelsManager, DrawPrizeManager.instance, EmojiManager.INSTANCE))

    @JvmStatic
    fun getInstance() = this
}
