/*
 * Serializable holder of one user's decorator labels: aristocratic label, extra labels and user
 * id, each nullable and null by default.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import java.io.Serializable

@KeepNotProguard
data class UserDecoratorLabels(
    //贵族头衔
    var aristocraticLabel: DecoratorItem? = null,
    //其他标签 -宝物
    var extraDecoratorLabel: List<DecoratorItem>? = null,
    //用户Id
    var userId: String? = null
): Serializable
