/*
 * Groups one region code with its list of country icons; both may be null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class RegionCountry(
    val regionCode: String?,
    val countryIconPairList: List<RegionCountryIcon>?,
)
