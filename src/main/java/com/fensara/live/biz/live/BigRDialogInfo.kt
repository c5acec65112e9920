/*
 * Holds two nullable strings, a WhatsApp value and its link.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class BigRDialogInfo(
    val whatsapp: String?,
    val whatsappLink: String?
)
