/*
 * Groups guide settings: two string codes and a nested gift config, all nullable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GuideConfig(
    val guildEnterRoomTaskCode: String?,
    val guideGiftConfig: GuideGiftConfig?,
    val guideGameItemCode: String?
)
