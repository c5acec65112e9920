/*
 * Data class carrying one mutable specialFollowUserId string.
 */
package com.fensara.live.biz.im.friends

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class SpecialFollowRequest(var specialFollowUserId: String)
