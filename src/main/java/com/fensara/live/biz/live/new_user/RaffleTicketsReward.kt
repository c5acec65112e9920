/*
 * One raffle ticket reward; all fields are nullable except openDialog, which defaults to true.
 */
package com.fensara.live.biz.live.new_user

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class RaffleTicketsReward(val count: Int?, val image: String?, val name: String?, val rewardCode: String?, val sort: Int?, val type: String?, val used: Boolean?, var openDialog: Boolean = true)
