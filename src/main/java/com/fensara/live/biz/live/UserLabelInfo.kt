/*
 * Holds a user's label data; every field is nullable, so any label group may be absent. The var
 * fields can be reassigned after construction, while the val fields stay fixed.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UserLabelInfo(
    val userType: Int?,
    val liveAristocratLabelResp: AristocratLabelResp?,
    val userDecoratorRespList: List<DecoratorItem>?,
    val countryInfo: CountryLabel?,
    var partyRole: PartyRole?,
    val levelInfo: LevelLabel?,
    var diamondResellerInfo: DiamondResellerLabel?,
    var userTagRespList: List<UserTag>?,
    var rankInfoList: List<RankLabel>?,
    var localRankInfoList: List<DecoratorItem>?,
    var localAristocratInfoList: List<DecoratorItem>?
)
