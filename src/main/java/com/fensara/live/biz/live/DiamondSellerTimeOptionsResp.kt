/*
 * Maps string keys to lists of time options and to SellerTabCount values; either map may be null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class DiamondSellerTimeOptionsResp(
    val key2options: Map<String, List<DiamondSellerTimeOptions>>?,
    val key2Info: Map<String, SellerTabCount>?,
)
