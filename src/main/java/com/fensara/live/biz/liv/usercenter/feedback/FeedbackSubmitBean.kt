/*
 * Carries one submission's category, text, image strings and whatsapp contact; targetUserId and
 * type may be null.
 */
package com.fensara.live.biz.liv.usercenter.feedback

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class FeedbackSubmitBean(
    val category: String,
    val targetUserId: String?,
    val content: String,
    val images: List<String>,
    val type: String?,
    val whatsapp: String
)
