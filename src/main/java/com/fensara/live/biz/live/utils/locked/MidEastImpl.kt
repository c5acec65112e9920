/*
 * Supplies the middle_east ILockedFeature. Its texts are looked up through StringsHelper once,
 * when the object is built, and its drawable ids are fixed. The interface getters return those
 * stored values. The lock-state methods do nothing, and both isLocked and isUnlocked report false.
 */
package com.fensara.live.biz.live.utils.locked

import com.fensara.live.R
import com.fensara.live.strings.StringsHelper

class MidEastImpl : ILockedFeature {

    // 文案
    val rankingBonus: String = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_collection_ranking_bonus_mid")
    val heartCollectionBonus: String = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_heart_collection_bonus_mid")
    val inviteFriendsIcon: Int = R.drawable.icon_invite_friends_text_arab

    val inviteAnchorIcon: Int = R.drawable.icon_invite_anchor_text_arab

    // wiki 文档链接
    override fun getLockTitle() = "https://docs.example/wiki/mid-east"

    /**
     * No override below returns these three labels, so callers can only read them as plain
     * properties.
     */
    val anchorRuleContent: String = StringsHelper.getString("live_free_gift_anchor_rule_content_1_mid")
    val validDaysLabel: String = StringsHelper.getString("invite_reward_anchor_valid_days_label_mid_east")
    val validHoursLabel: String = StringsHelper.getString("invite_reward_anchor_valid_hours_label_mid_east")

    override fun getLockTip() = rankingBonus
    override fun getLockMessage() = heartCollectionBonus
    /**
     * getRequiredLevel and getUnlockCount both return R.drawable resource ids, the anchor and
     * friends invite icons, not numeric levels or counts.
     */
    override fun getRequiredLevel() = inviteAnchorIcon
    override fun getUnlockCount() = inviteFriendsIcon
    override fun isLocked() = false
    override fun lock() {}
    override fun unlock() {}
    override fun refreshLockState() {}
    override fun onUnlockClicked() {}
    override fun isUnlocked(): Boolean = false
}
