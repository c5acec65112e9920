/*
 * Bundles icon ids, text and two callbacks, fetchData and collectRewards, for one panel.
 */
package com.fensara.live.biz.liv.usercenter.invite

data class InvitationCommissionBean(
    val skipIcon:Int,
    val allTip:String,
    val title:String,
    val collectTip:String,
    val rewardIcon:Int,
    val fetchData: () -> Unit,
    val collectRewards:() -> Unit)
