/*
 * Pairs a nullable level number with a nullable levelIcon string, both read-only.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LevelLabel(val level: Int?, val levelIcon: String?)
