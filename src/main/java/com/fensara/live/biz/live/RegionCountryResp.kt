/*
 * Wraps the region list, which is declared non-null unlike the fields inside it.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class RegionCountryResp(
    val regionCountryList: List<RegionCountry>,
)
