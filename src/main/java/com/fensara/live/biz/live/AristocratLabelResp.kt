/*
 * An aristocrat label response made of a decorator item plus background image and icon strings,
 * all nullable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AristocratLabelResp(
    val aristocratLabel: DecoratorItem?,//贵族头衔
    val bgImg: String?,
    val aristocratIcon: String?
)
