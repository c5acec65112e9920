/*
 * Generic page of records with page number, more-pages flag and non-null item list.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AnchorInviteUserRecord<T>(
    val currentPage: Int?,
    val hasNext: Boolean?,
    val recordV2List: List<T>
)
