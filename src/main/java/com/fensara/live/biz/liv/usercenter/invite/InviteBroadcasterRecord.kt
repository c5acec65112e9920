/*
 * Holds one page of broadcaster records, its page number and whether more pages follow.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class InviteBroadcasterRecord(
    val currentPage: Int?,
    val hasNext: Boolean?,
    val recordList: List<BroadcasterRecordResp>?
)
