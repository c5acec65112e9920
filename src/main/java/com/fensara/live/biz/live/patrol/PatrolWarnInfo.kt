package com.fensara.live.biz.live.patrol

import com.galderen.base.annotation.KeepNotProguard

/**
 * 巡查警告信息
 *
 */
@KeepNotProguard
data class PatrolWarnInfo(

    var warnLevel: String? = null,

    var key: String? = null,

    var warnReason: String? = null,
)
