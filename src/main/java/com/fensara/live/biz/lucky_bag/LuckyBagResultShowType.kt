package com.fensara.live.biz.lucky_bag

/**
 * The view of the receive result dialog: what the user got, or every claim of the bag.
 */
enum class LuckyBagResultShowType {
    RESULT,
    DETAILS
}
