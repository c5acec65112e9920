package com.fensara.live.biz.liv.usercenter.invite

import com.fensara.live.strings.StringsHelper

/**
 * The tabs of the invite screen, in the order the pager shows them. requestKey is the server's key
 * for the tab; inviteNumText and validNumText are StringsHelper keys for the count labels.
 */
enum class InviteTab(
    val requestKey: String,
    private val titleKey: String,
    val inviteNumText: String,
    val validNumText: String,
) {
    INVITE_USER("user", "invite_reward_user_tab", "invite_reward_user_invited_count", "invite_reward_user_valid_count"),
    INVITE_BROADCASTER("broadcaster", "invite_reward_anchor_tab", "invite_reward_anchor_invited_count", "invite_reward_anchor_valid_count"),
    INVITE_GAME("game", "invite_reward_game_tab", "invite_reward_game_invited_count", "invite_reward_game_valid_count"),
    INVITE_GUIDE("guild", "invite_reward_guide_tab", "invite_reward_guide_invited_count", "invite_reward_guide_valid_count");

    // Set while the tab's task info is being fetched
    var isLoading = false

    val title: String
        get() = StringsHelper.get(titleKey)

    val timeText: String
        get() = StringsHelper.get("invite_reward_register_time")
}
