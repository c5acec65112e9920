/*
 * Data model for one decorator entry; every field is nullable, so readers must handle any missing
 * value.
 */
package com.fensara.live.biz.level

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class DecoratorResp(
    val categoryId: Int?,
    val code: String?,
    val conditionText: String?,
    val decoratorType: Int?,
    val fontColor: String?,
    val name: String?,
    val sourceUrl: String?,
    val thumbnailUrl: String?
)
