/*
 * Wraps a single nullable CPRankItem as its only field.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class SelfCPRank(
    val rankCpNode: CPRankItem?
)
