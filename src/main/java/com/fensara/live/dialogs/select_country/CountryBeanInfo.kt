/*
 * Wraps the full and hot country lists that arrive together; either may be null.
 */
package com.fensara.live.dialogs.select_country

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class CountryBeanInfo(
    val userCountryList : List<CountryInfo>?,
    val hotUserCountryList : List<CountryInfo>?,

)
