/*
 * Event payload carrying only the id of the inviting user.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class InviterUserIdEventData(val inviter_user_id: String) :
    BaseEventData()
