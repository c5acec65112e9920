/*
 * A response holding a nullable list of CollectAristocratRewardItem rows.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class CollectAristocratRewardResp(
    val rewardList: List<CollectAristocratRewardItem>?
)
