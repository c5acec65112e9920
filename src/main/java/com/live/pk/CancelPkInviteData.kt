/*
 * Wraps one nullable invite record ID; having no default, it must always be passed.
 */
package com.live.pk

import androidx.compose.runtime.internal.StabilityInferred
import com.galderen.base.annotation.KeepNotProguard

@StabilityInferred(parameters = 1)
@KeepNotProguard
data class CancelPkInviteData(
    /**
     * 邀请PK记录ID
     */
    val inviteRecordId: Long?,
)
