/*
 * One user row in a follow or fans list.
 */
package com.fensara.live.biz.liv.usercenter.follow_and_fans.v2

import java.util.UUID

/**
 * The default key is a fresh random UUID, so two beans built separately never compare equal.
 */
data class RelationBean(
    val name: String?,
    val userId: String?,
    val age: Int?,
    val level: Int?,
    var medal: String?,
    var isReseller: Boolean,
    var isAgent: Boolean,
    var showAgentTag: Boolean,
    var channelId: String?,
    var isOnLine: Boolean,
    var isFollow: Boolean,
    var avatarUrl: String?,
    var gender: Int?,
    val key: String = UUID.randomUUID().toString()
)
