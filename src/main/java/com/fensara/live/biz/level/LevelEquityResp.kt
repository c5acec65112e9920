/*
 * One reward entry in the level equity list; every field may be null.
 */
package com.fensara.live.biz.level

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LevelEquityResp(
    val category: Int?,
    val decorator: DecoratorResp?,
    val icon: String?,
    val image: String?,
    val level: Int?,
    val name: String?,
)
