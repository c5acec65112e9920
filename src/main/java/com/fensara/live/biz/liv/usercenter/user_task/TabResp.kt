/*
 * Describes a tab that nests a list of SubTabResp, each with its own remaining time; only icon is
 * non-null.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class TabResp(
    val title: String?,    //	TAB标题
    val description: String?,    //	TAB描述
    val code: String?,    //	TAB编码
    val subTabList: List<SubTabResp>?,    //	子TAB列表
    val remainMillis: Long?,    //	TAB剩余时间(毫秒)
    /*icon	是	String	Tab图标*/
    val icon: String

)
