/*
 * Inviter event payload whose defaults, evaluated at construction, stamp the current time in
 * milliseconds and the current account's user id.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.account.AccountModel

@KeepNotProguard
class InviterUserIdEventData2(
    val inviter_user_id: String,
    val time: Long = System.currentTimeMillis(),
    val user_id: String = AccountModel.instance.getUserId().toString()
) :
    BaseEventData()
