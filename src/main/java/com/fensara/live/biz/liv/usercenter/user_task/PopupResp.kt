/*
 * Holds one nullable flag telling whether a bubble should be shown.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class PopupResp(
    val show: Boolean?,    //	boolean	是否需要展示气泡，true-需要展示 false-不需要展示
)
