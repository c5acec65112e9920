/*
 * A mutable, Serializable update prompt whose fields all default to null; update is a Boolean?, so
 * null differs from false.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import java.io.Serializable

@KeepNotProguard
class AppUpdateTips(
    var tips: String? = null,// tips提示
    var update: Boolean? = null,
    var type: String? = null, // 弹窗样式
    var extraData: AppUpdateExtraData? = null
) : Serializable
