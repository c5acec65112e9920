/*
 * Generic page of records: page number and hasNext are nullable, the list is not.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class InviteUserRecord<T>(
    val currentPage: Int?,
    val hasNext: Boolean?,
    val recordList: List<T>
)
