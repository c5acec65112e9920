/*
 * Pairs a feedback type's name with its type string.
 */
package com.fensara.live.biz.liv.usercenter.feedback

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class FeedbackTypesBean(
    val name: String,
    val type: String
)
