/*
 * Supplies the south_asia ILockedFeature, which is also the fallback for unknown regions. Its
 * texts are read through StringsHelper when the object is built, and the getters return them along
 * with fixed drawable ids. Lock actions are no-ops, and isLocked reports true.
 */
package com.fensara.live.biz.live.utils.locked

import com.fensara.live.R
import com.fensara.live.strings.StringsHelper

class SouthAsiaImpl : ILockedFeature {

    // 文案
    val rankingBonus: String = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_collection_ranking_bonus")
    val heartCollectionBonus: String = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_heart_collection_bonus")
    val inviteFriendsIcon: Int = R.drawable.icon_invite_friends_text

    val inviteAnchorIcon: Int = R.drawable.icon_invite_anchor_text

    // wiki 文档链接
    override fun getLockTitle() = "https://docs.example/wiki/south-asia"

    /**
     * This is never reassigned, so isUnlocked always returns true.
     */
    val enabled: Boolean = true
    val anchorRuleContent: String = StringsHelper.getString("live_free_gift_anchor_rule_content_1")
    val validDaysLabel: String = StringsHelper.getString("invite_reward_anchor_valid_days_label")
    val validHoursLabel: String = StringsHelper.getString("invite_reward_anchor_valid_hours_label")

    override fun getLockTip() = rankingBonus
    override fun getLockMessage() = heartCollectionBonus
    /**
     * These two getters return R.drawable ids, the anchor and friends invite icons, not numbers.
     */
    override fun getRequiredLevel() = inviteAnchorIcon
    override fun getUnlockCount() = inviteFriendsIcon
    override fun isLocked() = true
    override fun lock() {}
    override fun unlock() {}
    override fun refreshLockState() {}
    override fun onUnlockClicked() {}
    override fun isUnlocked(): Boolean = enabled
}
