/*
 * Holds one tag's text, its colour string and its tip text.
 */
package com.fensara.live.biz.registration.dialog

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class TagDetail(
    val tag: String,
    val tagColor: String,
    val tagTip: String,
)
