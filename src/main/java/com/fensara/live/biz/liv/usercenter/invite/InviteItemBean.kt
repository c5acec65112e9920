package com.fensara.live.biz.liv.usercenter.invite

/**
 * One invited-user row built by the paging source, with per-task progress; only rewarded can
 * change afterward.
 */
data class InviteItemBean(
    val avatar: String,
    val level: Int?,
    val name: String,
    val id: String,
    val registerTime: Long?,
    val gender: Int?,
    val taskEndTimestamp: Long,
    val rewardDiamond: Long?,
    var rewarded: Boolean,
    val progress: List<TaskProgressBean>,
    val userId: Long? = null,
) {
}
