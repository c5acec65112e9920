/*
 * Holds one question's text and its id, both possibly null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GroupQuestion(
    val question: String?,
    val questionId: String?
)
