/*
 * Login and registration event payload: an event name plus optional user, country, guide,
 * applicant and error fields.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class AnchorLoginRegister(
    val eventName: AnchorLoginRegisterEvent,
    val userId: String? = null,
    val country: String? = null,
    val guideId: String? = null,
    val applyUserId: String? = null,
    val errorMsg: String? = null,
) : BaseEventData()
