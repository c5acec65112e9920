/*
 * Carries patrol settings for one user as mutable fields that all default to null, so any may be
 * missing; both the warning and level score lists and their elements can be null.
 */
package com.fensara.live.biz.live.patrol

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class PatrolConfigBean(
    var userId: Long? = null,
    var gender: Int? = null,
    var cover: String? = null,
    var lightWarningInfoList: List<PatrolWarnInfo?>? = null,
    var severeWarningInfoList: List<PatrolWarnInfo?>? = null,
    var coverHandled: Boolean? = null,
    var avatarHandled: Boolean? = null,
    var levelScoreList: List<LevelScore?>? = null,
    var curBtLevelScore: Int? = null,
) {

    /**
     * Prints every field, with nested lists rendered through their elements' own toString.
     */
    override fun toString(): String {
        return "PatrolConfigBean(userId=$userId, gender=$gender, cover=$cover, lightWarningInfoList=$lightWarningInfoList, severeWarningInfoList=$severeWarningInfoList, coverHandled=$coverHandled, avatarHandled=$avatarHandled, levelScoreList=$levelScoreList, curBtLevelScore=$curBtLevelScore)"
    }
}
