/*
 * Bundles several nullable task sections into one response; a missing section is null, and only
 * liveGiftWeekTaskInfoV2 may be omitted when constructing.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AnchorTaskInfoResp(
    val middleEastLiveGiftWeekTaskInfoV2: BonusTaskInfo?,//周流水任务
    val partyGameBetTask: SouthAsiaBonusTaskInfo?,
    val liveTaskInfo: LiveTaskInfo?,
    val partyTaskInfo: PartyTaskInfo?,
    val liveGiftWeekTaskInfoV2: BonusTaskInfo? = null,
    val liveTaskInfoV3: HostEarningsBonusTaskInfo?
)
