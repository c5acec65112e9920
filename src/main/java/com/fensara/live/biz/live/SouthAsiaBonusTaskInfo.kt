/*
 * Holds level progress, reward values, remaining time, weekly value and per-day task entries;
 * every field is nullable and mutable, so readers must handle null.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class SouthAsiaBonusTaskInfo(
    var remainTime: Long?,
    var curLevel: Long?,
    var curLevelValue: Long?,
    var curLevelRewardValue: Long?,
    var nextLevel: Long?,
    var nextLevelValue: Long?,
    var nextLevelRewardValue: Long?,
    var curNextLevelNeedValue: Long?,
    var weekValue: Long?,
    var liveTaskDayNodeList: List<SouthAsiaLiveTaskDay>?,
    var ruleImageUrl: String?,
)
