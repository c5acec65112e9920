/*
 * Event payload holding one read-only target_user_id string fixed at construction.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class TargetUserIdEventData(
    val target_user_id: String
) : BaseEventData()
