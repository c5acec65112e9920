/*
 * Event payload that carries only a user id, built on BaseEventData.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class UserIDEventData(val user_id: String) : BaseEventData()
