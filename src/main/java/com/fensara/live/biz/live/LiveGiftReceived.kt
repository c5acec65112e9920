/*
 * Carries one received gift's details as nullable fields that default to null, so partly filled
 * data still builds.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LiveGiftReceived(
    var giftCode: String?=null,
    var giftName: String?=null,
    var giftType: Int?=null,
    var category: String?=null,
    var amount: Int?=null,
    var icon:String?=null,
    var price:Long?=null
)
