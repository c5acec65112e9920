/*
 * Carries a single LuckyWin as the luckyWins field of a lucky-tip message extra.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class LiveRoomLuckyTipMessageExtra(
    var luckyWins: LuckyWin
) {
}
