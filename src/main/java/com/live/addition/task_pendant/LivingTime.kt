/*
 * Carries a user id and that user's living time, which defaults to zero.
 */
package com.live.addition.task_pendant

import com.faceunity.nama.base.KeepNotProguard

@KeepNotProguard
data class LivingTime(
    var userId: Long?,
    var livingTime: Long = 0,
)
