/*
 * Function object that takes the liveGiftWeekTaskInfoV2 bonus info out of an anchor task response.
 */
package com.live.anchor_task

import com.fensara.live.biz.live.AnchorTaskInfoResp
import com.fensara.live.biz.live.BonusTaskInfo

object BonusTaskInfoGetter : (AnchorTaskInfoResp?) -> BonusTaskInfo? {
    override fun invoke(resp: AnchorTaskInfoResp?): BonusTaskInfo? {
        // A null response yields null instead of throwing.
        return resp?.liveGiftWeekTaskInfoV2
    }
}
