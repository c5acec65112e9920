/*
 * Pairs a country value with its icon, and either may be null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class CountryLabel(
    val country: String?,
    val countryIcon: String?
) {
}
