/*
 * Holds the nullable mysterious-man flags; any of the three may be null rather than true or false.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import java.io.Serializable

/**
 * Serializable, so it can be written through Java object serialization.
 */
@KeepNotProguard
data class MysteryManSetting(
    /**
     * 是否有特权
     */
    var hasPrivilege: Boolean?,

    /**
     * 是否在房间展示神秘人
     */
    var mysteriousManInRoom: Boolean?,

    /**
     * 是否在榜单展示神秘人
     */
    var mysteriousManOnRank: Boolean?,
) : Serializable
