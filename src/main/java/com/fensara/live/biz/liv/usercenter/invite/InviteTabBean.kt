/*
 * Wraps a plain list of tab strings in one object.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class InviteTabBean(
    val tabList: List<String>,
)
