package com.fensara.live.biz.liv.usercenter.invite

/**
 * How an invite task's progress is shown: counts of minutes, hours or days carry their unit after
 * the number, amounts (money, charm, diamonds) are formatted as amounts.
 */
enum class TaskProgressUnit(val unit: String) {
    MIN("min"),
    HOURS("h"),
    DAYS("d"),
    EMPTY(""),
    MONEY(""),
    CHARM(""),
    GAME_AND_NORMAL_DIAMOND(""),
}
