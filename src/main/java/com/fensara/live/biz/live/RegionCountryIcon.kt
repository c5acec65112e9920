/*
 * Pairs a country code with two icon strings, any of which may be null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class RegionCountryIcon(
    val countryCode: String?,
    val icon: String?,
    val secondIcon: String?,
)
