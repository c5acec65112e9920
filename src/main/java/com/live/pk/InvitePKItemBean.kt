/*
 * Describes an anchor who can be invited to PK; equality and copy use only constructor fields, and
 * audienceNumFlow starts at 0, not audienceNum.
 */
package com.live.pk

import androidx.compose.runtime.internal.StabilityInferred
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A new List item of anchor who is able to be invited to a PK
 */
@StabilityInferred(parameters = 1)
data class InvitePKItemBean(
    val avatar: String,
    val name: String,
    val online: Boolean,
    val userId: String,
    val uid: String,
    val audienceNum: Int = 0,
    val searchResult: Boolean = true
) {
    /**
     * Each instance, copies included, gets a new random value.
     */
    val uuid: String = UUID.randomUUID().toString()

    //观众数量更新
    val audienceNumFlow: MutableStateFlow<Int> = MutableStateFlow<Int>(0)
}
