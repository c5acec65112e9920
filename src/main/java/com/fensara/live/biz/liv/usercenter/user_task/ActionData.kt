/*
 * Parsed action payload of a game id, game name and link, each nullable.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class ActionData(
    val gameId: String?,
    val gameName: String?,
    val link: String?
)
