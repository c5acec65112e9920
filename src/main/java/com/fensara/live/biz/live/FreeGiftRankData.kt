/*
 * Entry for one user in the free gift ranking, with nullable rank, gap to the next rank and
 * channel, plus a shared empty entry.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.entity.UserInfo

/**
 * @param userId 用户id
 * @param userInfo 用户信息
 * @param rank 排名
 */
@KeepNotProguard
data class FreeGiftRankData(
    val userId: Long, val userInfo: UserInfo, val rank: Int?, val collectCount: Int,
    var nextRankingGap: Int?, var channelId: String?
) {
    companion object {
        /**
         * EMPTY_INSTANCE is one shared object, and nextRankingGap and channelId are var, so a
         * write to it is seen by every holder.
         */
        @JvmField
        val EMPTY_INSTANCE = FreeGiftRankData(
            0L,
            UserInfo(null, null, null, null, null, null, null, null, null, null),
            null, 0, null, null
        )
    }
}
