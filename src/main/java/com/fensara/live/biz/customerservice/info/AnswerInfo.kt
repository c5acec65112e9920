/*
 * Wraps exactly one FaqInfo, and data-class equality compares that single entry.
 */
package com.fensara.live.biz.customerservice.info

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AnswerInfo(val faqInfo: FaqInfo) {
}
