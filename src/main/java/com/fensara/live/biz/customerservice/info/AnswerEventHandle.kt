/*
 * Immutable value that pairs an integer handleType with a matchStr string.
 */
package com.fensara.live.biz.customerservice.info

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AnswerEventHandle(
    val handleType: Int,
    val matchStr: String
)
