/*
 * Value for one question, with its nested MessageAnswer, URLs and integer codes; imageUrl alone is
 * var, so reassigning it changes equals and hashCode.
 */
package com.fensara.live.biz.customerservice.info

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class FaqInfo(
    val code: Int,
    val handleType: Int,
    var imageUrl: String,
    val isViewExample: Boolean,
    val messageAnswer: MessageAnswer,
    val question: String,
    val toUrl: String,
    val type: Int
)
