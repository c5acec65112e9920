/*
 * Pairs content text with a read-only, ordered list of AnswerEventHandle entries.
 */
package com.fensara.live.biz.customerservice.info

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class MessageAnswer(val answerEventHandleList: List<AnswerEventHandle>,val content: String)
