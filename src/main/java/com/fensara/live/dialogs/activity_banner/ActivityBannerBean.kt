/*
 * Holds the banner Config entries; the list itself may be null.
 */
package com.fensara.live.dialogs.activity_banner

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class ActivityBannerBean(
    val configList: List<Config>?,
)
