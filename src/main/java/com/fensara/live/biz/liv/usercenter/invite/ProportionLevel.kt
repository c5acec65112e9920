/*
 * Holds one rebate level: its ratio, its level and two amounts, one of which is picked by type.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class ProportionLevel {
    var ratio: String? = null // 返佣比例
        private set
    var level: Int? = null // 等级
        private set
    private var consumeDiamond: Long? = null // 消耗钻石数
    private var receiveCredit: Long? = null // 收取魅力值数

    /**
     * Only the exact string "gift" selects receiveCredit; any other type, including an empty one,
     * yields consumeDiamond.
     */
    fun getCharm(type: String): Long? {
        return if (type == "gift") receiveCredit else consumeDiamond
    }
}
