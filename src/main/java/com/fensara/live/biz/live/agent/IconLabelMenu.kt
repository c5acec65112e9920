package com.fensara.live.biz.live.agent

import androidx.annotation.DrawableRes
import com.mingu.live.R
import com.fensara.live.strings.StringsHelper

/**
 * Entries of the agency manager menu grid, in the order given by sort. redPoint and msgCount are
 * the entry's badge state, shared by every screen that shows the menu.
 */
enum class IconLabelMenu(private val nameKey: String, @DrawableRes val imageRes: Int, val sort: Int) {
    AgencyCenter("agency_center", R.drawable.ic_my_agency, 1),
    ExchangeDiamond("exchange_diamonds", R.drawable.ic_charm_flow_exchange_diamond, 2),
    AgencyWithdraw("live_wallet_charm_withdraw", R.drawable.ic_charm_flow_withdraw, 3),
    INVITE_USER("agent_invite_user_title", R.drawable.ic_charm_flow_invite_host, 4),
    AgencyTaskEarnings("task_earnings", R.drawable.ic_anchor_task_star, 5),
    DiamondSeller("diamond_seller", R.drawable.ic_gold_diamond_seller_small, 6),
    Message("anchor_menu_message", R.drawable.ic_agency_menu_message, 7),
    GameReward("game_reward", R.drawable.ic_agency_menu_game_reward, 8);

    val menuName: String get() = StringsHelper.getString(nameKey)

    var redPoint: Boolean = false

    var msgCount: Int = 0
}
