/*
 * Holds content text plus a mutable FaqInfo list; not a data class, so equality is identity.
 */
package com.fensara.live.biz.customerservice.info

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class CsInfo(val content: String, val faqInfoList: ArrayList<FaqInfo>)
