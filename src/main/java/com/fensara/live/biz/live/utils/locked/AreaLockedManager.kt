/*
 * Picks the region's ILockedFeature from the current account's region code and keeps it;
 * isMidEastFeature just checks the type of that pick.
 */
package com.fensara.live.biz.live.utils.locked

import com.fensara.live.biz.account.AccountModel

/**
 * 根据当前账号的 liveUserRegionCode 返回对应的 ILockedFeature 实现。
 * south_asia → SouthAsiaImpl，middle_east → MidEastImpl（两者会被缓存）；
 * 其他或 null → SouthAsiaImpl（不缓存）
 */
object AreaLockedManager {

    @JvmField
    var cachedFeature: ILockedFeature? = null

    @JvmStatic
    fun getFeature(): ILockedFeature {
        // The cache stays empty for any other or missing code, so each call reads the account
        // again until a known region appears.
        if (cachedFeature == null) {
            val regionCode = AccountModel.currentAccount?.userInfo?.liveUserRegionCode
            cachedFeature = when (regionCode) {
                "south_asia" -> SouthAsiaImpl()
                "middle_east" -> MidEastImpl()
                else -> return SouthAsiaImpl()
            }
        }
        return cachedFeature!!
    }

    @JvmStatic
    fun isMidEastFeature(): Boolean = getFeature() is MidEastImpl

    @JvmStatic
    fun isMiddleEast(): Boolean = isMidEastFeature()

    @JvmStatic
    fun isAreaLocked(): Boolean = getFeature().isLocked()

    @JvmStatic
    fun getInstance() = this
}
