package com.fensara.live.biz.wall.singlewall

import com.galderen.base.annotation.KeepNotProguard

/**
 * One entry of the anchor wall; a banner entry stands for the banner row at the top of a wall.
 */
@KeepNotProguard
data class AnchorPopular(
    var isBanner: Boolean = false
)
