/*
 * Pairs a broadcaster and a user with their credit, sweet text and rank; every field is nullable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class CPRankItem(
    val broadcasterInfo: CPRankUser?,
    val userInfo: CPRankUser?,
    val credit: Long?,
    val sweet: String?,
    val rank: Int?,
)
