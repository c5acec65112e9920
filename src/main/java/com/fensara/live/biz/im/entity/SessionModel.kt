/*
 * Data class pairing a balance with a list of broadcaster ids.
 */
package com.fensara.live.biz.im.entity

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class SessionModel(val balance: Int, val broadcasterIds: List<String>)
