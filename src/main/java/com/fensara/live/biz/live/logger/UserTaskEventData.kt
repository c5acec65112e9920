/*
 * Event payload for a game task; the user id and timestamp default to the signed-in account and
 * the current time, evaluated when each instance is built.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.account.AccountModel

@KeepNotProguard
class UserTaskEventData(
    val user_id: String? = AccountModel.getUserId(),
    val time: Long = System.currentTimeMillis(),
    val game_code: String
) : BaseEventData()
