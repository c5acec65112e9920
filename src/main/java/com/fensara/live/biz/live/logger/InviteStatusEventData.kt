/*
 * Event payload carrying a user id and an optional invite status.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class InviteStatusEventData(val user_id: String, val status: String?) :
    BaseEventData()
