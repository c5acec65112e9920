/*
 * Immutable single-field value holding just a content string.
 */
package com.fensara.live.biz.customerservice.info

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UserEventHandle(
    val content:String)
