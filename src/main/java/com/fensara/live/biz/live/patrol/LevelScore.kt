/*
 * Pairs an optional score with an optional level name, both null when absent.
 */
package com.fensara.live.biz.live.patrol

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class LevelScore(
    val score: Int? = null,
    val levelName: String? = null
) {

    override fun toString(): String {
        return "LevelScore(score=$score, levelName=$levelName)"
    }
}
