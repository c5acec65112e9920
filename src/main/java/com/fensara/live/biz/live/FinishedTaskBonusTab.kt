/*
 * Carries a single nullable tab name for finished task bonuses.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class FinishedTaskBonusTab(
    val tab: String?,
)
