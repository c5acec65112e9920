/*
 * Describes one reward by code, name, icon, type and unit type, with a count; every field is
 * nullable.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class Reward(
    val code: String?,   //	String	否	奖励编码
    val count: Int?,    //	Integer	否	奖励数量
    val icon: String?,   //	String	否	奖励图标
    val type: String?,    //	String	否	奖励类型
    val unitType: String?,    //unitType	否	单位类型
    val name: String?,   //	String	否	奖励名称
)
