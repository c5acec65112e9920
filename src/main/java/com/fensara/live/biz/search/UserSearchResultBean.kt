/*
 * Holds one user found by search. channelId is mutable and starts as null.
 */
package com.fensara.live.biz.search

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UserSearchResultBean(
    val userId: String, val uid: String, val name: String, val avatarUrl: String, val liveState: String,
    var channelId: String? = null
)
