/*
 * Answers two questions about official account IDs: whether a given user ID is one, and the merged
 * list drawn from the current strategy's three ID lists.
 */
package com.fensara.live.biz.account

import android.text.TextUtils
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.strategy.StrategyManager

object InnerUserHelper {
    /**
     * 判断是否是官方账号ID
     */
    fun isOfficialUserId(userId: String?): Boolean {
        // 两个列表均为空，因此不会匹配任何ID
        val officialIds: List<String>? = emptyList()
        val extraOfficialIds: List<String>? = emptyList()
        // Each list is consulted only when the user ID is non-empty, and a match in either list is
        // enough.
        return (!TextUtils.isEmpty(userId) && officialIds != null && officialIds.isNotEmpty() && officialIds.contains(
            userId
        )) || (!TextUtils.isEmpty(userId) && extraOfficialIds != null && extraOfficialIds.isNotEmpty() && extraOfficialIds.contains(
            userId
        ))
    }

    /**
     * 获取官方账号ID列表
     */
    val officialUserIds: List<String>?
        get() {
            // Builds a fresh list on every access, appending top, regular and review IDs in that
            // order. Null or empty lists are skipped, and duplicates across lists are kept.
            val ids = ArrayList<String>()
            var tmp: List<String>?
            tmp = StrategyManager.getInstance().getStrategy().topOfficialUserIds
            if (!tmp.isNullOrEmpty()) {
                ids.addAll(tmp)
            }
            tmp = StrategyManager.getInstance().getStrategy().officialBlacklistUserIds
            if (!tmp.isNullOrEmpty()) {
                ids.addAll(tmp)
            }
            tmp = StrategyManager.getInstance().getStrategy().reviewOfficialBlacklistUserIds
            if (!tmp.isNullOrEmpty()) {
                ids.addAll(tmp)
            }
            // 从列表中排除该账号ID
            ids.remove("1297090869630992384")
            return ids
        }

    /**
     * Ids of the users the account follows, as far as the contact cache knows.
     */
    val followList: List<String?>
        get() = ContactModel.getInstance().followCache.filterValues { it == true }.keys.toList()

    fun getInstance(): InnerUserHelper = this

    fun innerUserIds(): List<String>? = officialUserIds

    fun isInnerUser(userId: String?): Boolean = officialUserIds?.contains(userId) == true
}
