/*
 * Response holder wrapping a nullable, mutable list of WheelPrizeCategory entries.
 */
package com.fensara.live.biz.live

@com.galderen.base.annotation.KeepNotProguard
data class WheelPrizeResp(
        var wheelCategoryList: MutableList<WheelPrizeCategory>?
)
