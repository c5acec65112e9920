/*
 * Event data naming a PK flow step, with its state, an optional code, both users and a
 * construction-time timestamp.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class PkPushOrPullFlow(
    val name: String,
    val currentState: String,
    val leftUserId: String,
    val rightUserId: String,
    val state: Int,
    val code: Int?,
    val time: Long = System.currentTimeMillis()
) : BaseEventData()
