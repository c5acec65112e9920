/*
 * Bundles a group's base info, member list, task info and question list, each of which may be
 * null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GroupDetail(
    val groupBaseInfo: GroupInfo?,
    val groupUserInfoList: List<GroupUserInfo>?,
    val groupTaskInfo: GroupTask?,
    val questionList: List<GroupQuestion>?,
)
