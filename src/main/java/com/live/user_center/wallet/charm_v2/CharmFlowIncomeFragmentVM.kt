/*
 * Builds the charm income breakdown for one user and time range and hands it to the screen through
 * coroutine flows. A caller sets `uid` and the range, usually through `setTime`, which only emits
 * `refreshEvent`. `refreshFlow` then calls `fetchData`, turns the response into a two-level list
 * of group headers and their item rows, and emits that list together with four totals. The
 * `periodDataV2` field picks which of two group layouts is built. On any failure every output is
 * reset to empty or zero, and `loadingState` reports the outcome last.
 */
package com.live.user_center.wallet.charm_v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.entity.node.BaseNode
import com.live.bean.GetCharmFlowCategoryResp
import com.live.user_center.wallet.charm_v2.adapter.IncomeItemProvider
import com.live.user_center.wallet.charm_v2.adapter.IncomeTypeProvider
import com.live.web.AnchorLiveApiService
import com.mingu.live.R
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.biz.live.utils.locked.AreaLockedManager
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Keeps the query parameters as plain mutable fields and exposes every result as a flow. All work
 * is launched in `viewModelScope`, so a fetch still running is cancelled when the ViewModel is
 * cleared. Each `refreshFlow` call starts its own coroutine, so if two overlap, the one that
 * finishes last sets the final values.
 */
class CharmFlowIncomeFragmentVM : ViewModel() {

    /**
     * User id sent to the charm flow request. When it is null, `fetchData` sends an empty string
     * instead.
     */
    var uid: String? = null
    /**
     * Start of the queried range, set together with `endTime` by `setTime`. When it is null,
     * `fetchData` sends 0.
     */
    var startTime: Long? = null
    var endTime: Long? = null
    /**
     * With `replay = 1`, a collector that subscribes after `setTime` still receives the last
     * `Unit`. A screen created after the range was chosen can therefore react to it once.
     */
    val refreshEvent = MutableSharedFlow<Unit>(replay = 1)
    /**
     * Holds the latest flattened list of group headers and item rows, starting empty. Because this
     * is a `StateFlow`, emitting a list equal to the current one does not notify collectors. For
     * example, two failures in a row both emit an empty list, and only the first change is
     * delivered.
     */
    val incomeList = MutableStateFlow<List<BaseNode>>(mutableListOf())
    /**
     * Reports the outcome of the last refresh, not progress: `true` after a successful build and
     * `false` after a failure. It has no replay or buffer, so a value emitted while nobody
     * collects is lost.
     */
    val loadingState = MutableSharedFlow<Boolean>()
    /**
     * Total credit from the response, or 0 when it is absent or the request failed. Like the other
     * shared flows here, it has no replay, so only collectors that are already active see each
     * value.
     */
    val totalCreditFlow = MutableSharedFlow<Long>()
    /**
     * Withdrawable credit from the response, or 0 on absence or failure.
     */
    val withdrawCreditFlow = MutableSharedFlow<Long>()
    /**
     * `validDay` from `periodData`, or 0 on absence or failure.
     */
    val validDayFlow = MutableSharedFlow<Long>()
    /**
     * `validHour` from `periodData`, or 0 on absence or failure.
     */
    val validHourFlow = MutableSharedFlow<Long>()

    /**
     * Performs the request with the current fields and returns only a payload whose `periodData`
     * is present. Every other outcome becomes a thrown `ResponseException`, which `refreshFlow`
     * catches as a failure. Callers can therefore rely on `periodData` being non-null even when
     * they read `periodDataV2`.
     */
    private suspend fun fetchData(): GetCharmFlowCategoryResp {
        AnchorLiveApiService.instance.getCharmFlowCategory(
            flowType = uid.orEmpty(),
            startTime = startTime ?: 0,
            endTime = endTime ?: 0
        ).run {
            // Both conditions are required. A successful response whose `periodData` is missing is
            // treated the same as a failed one.
            if (isSuccess && data?.periodData != null) {
                // The `!!` cannot throw here, because `data?.periodData != null` already proved
                // that `data` is non-null.
                return this.data!!
            }
            // Reached when the request failed or `periodData` was missing. The whole response is
            // wrapped so the failure path receives it.
            throw ResponseException(this)
        }
    }

    /**
     * Fetches and publishes one snapshot, and returns immediately because the work runs in a
     * launched coroutine. The order of emissions is fixed: the list first, then the four totals,
     * then `loadingState`.
     */
    fun refreshFlow() {
        viewModelScope.launch {
            // Every exception from the request or from `fetchData`'s checks is turned into a
            // `Result`. Errors therefore never escape the coroutine; they take the `onFailure`
            // branch instead.
            runCatching {
                fetchData()
            }.onSuccess { data ->
                incomeList.emit(buildList {
                    // The presence of `periodDataV2` decides the layout. When it is null, the four
                    // groups built from `periodData` are used. When it is present, the seven
                    // `periodDataV2` groups are used and `periodData` is only read later for the
                    // day and hour counts.
                    if (data.periodDataV2 == null) {
                        addAll(
                            buildList {
                                // Groups without any entries are not shown
                                mutableListOf<IncomeItemProvider.Node>().apply {
                                    // Each group follows the same pattern. Items are collected
                                    // from the non-null fields in a fixed order, and the header is
                                    // added only if at least one item exists. For example,
                                    // giftIncome = 120 with the hourly and invite rewards null
                                    // gives a basic-income header with one item of credit 120. If
                                    // all three were null, there would be no basic-income header
                                    // at all.
                                    data.periodData?.basicIncomeData?.giftIncome?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.metulive_ic_charm_flow_type_gift,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_gifts_income"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // A null field adds no row. A zero value still adds a row,
                                    // since only null is skipped.
                                    data.periodData?.basicIncomeData?.hourReward?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.metulive_ic_charm_flow_type_hourly,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_hourly_reward"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }

                                    // Last item of the basic group, so invite rewards are listed
                                    // after gift and hourly income.
                                    data.periodData?.basicIncomeData?.inviteReward?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.metulive_ic_charm_flow_type_invite,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_invitation_reward"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }

                                }.takeIf { it.isNotEmpty() }?.let {
                                    // `toList()` copies the collected items, so the header keeps
                                    // its own list rather than the temporary one.
                                    add(
                                        IncomeTypeProvider.Node(
                                            text = StringsHelper.getString("live_wallet_charm_flow_income_type_basic_income"),
                                            children = it.toMutableList<BaseNode>()
                                        )
                                    )
                                }
                                // Task-bonus group. Its first two items share the hourly icon, so
                                // only the title tells them apart.
                                mutableListOf<IncomeItemProvider.Node>().apply {
                                    data.periodData?.taskBonus?.giftIncomeTaskBonus?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.metulive_ic_charm_flow_type_hourly,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_gifts_income_task_bonus"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // Invitee bonus taken from `taskBonus`, placed after the
                                    // gift-income task bonus.
                                    data.periodData?.taskBonus?.inviteBonus?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.metulive_ic_charm_flow_type_hourly,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_new_invitee_bonus"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // Invitee gifting bonus, with its own icon.
                                    data.periodData?.taskBonus?.inviteGiftBonus?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.metulive_ic_charm_flow_type_invite_gifting,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_invitee_gifting_bonus"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // The title comes from `AreaLockedManager` rather than from a
                                    // string key, so this row's label can differ from the keyed
                                    // labels around it.
                                    data.periodData?.taskBonus?.loveCollectionBonus?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.metulive_ic_charm_flow_type_collect_free_gift,
                                                name = StringsHelper.getString(if (AreaLockedManager.isMidEastFeature()) "live_wallet_charm_flow_income_type_sub_heart_collection_bonus_mid" else "live_wallet_charm_flow_income_type_sub_heart_collection_bonus"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // Invite-host bonus, the last row of the task-bonus group.
                                    data.periodData?.taskBonus?.inviteHostBonus?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.metulive_ic_charm_flow_type_invite,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_invite_host_bonus"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                }.takeIf { it.isNotEmpty() }?.let {
                                    // Task-bonus header, added only when at least one of the five
                                    // fields above is non-null.
                                    add(
                                        IncomeTypeProvider.Node(
                                            text = StringsHelper.getString("live_wallet_charm_flow_income_type_task_bonus"),
                                            children = it.toMutableList<BaseNode>()
                                        )
                                    )
                                }

                                // Event-bonus group. All three ranking rows share one icon.
                                mutableListOf<IncomeItemProvider.Node>().apply {
                                    data.periodData?.eventBonus?.weeklyRankingBonus?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.metulive_ic_charm_flow_type_ranking,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_weekly_ranking_bonus"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // Monthly ranking bonus, listed after the weekly one.
                                    data.periodData?.eventBonus?.monthlyRankingBonus?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.metulive_ic_charm_flow_type_ranking,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_monthly_ranking_bonus"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // As with the love-collection row, the label comes from
                                    // `AreaLockedManager` instead of a string key.
                                    data.periodData?.eventBonus?.collectionRankingBonus?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.metulive_ic_charm_flow_type_ranking,
                                                name = StringsHelper.getString(if (AreaLockedManager.isMidEastFeature()) "live_wallet_charm_flow_income_type_sub_collection_ranking_bonus_mid" else "live_wallet_charm_flow_income_type_sub_collection_ranking_bonus"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                }.takeIf { it.isNotEmpty() }?.let {
                                    // Event-bonus header, skipped when no ranking bonus is
                                    // present.
                                    add(
                                        IncomeTypeProvider.Node(
                                            text = StringsHelper.getString("live_wallet_charm_flow_income_type_event_bonus"),
                                            children = it.toMutableList<BaseNode>()
                                        )
                                    )
                                }

                                // Catch-all group for exchanges, system adjustments, withdrawals
                                // and transfers. Every credit is passed on exactly as the response
                                // gives it, converted with `toLong()`, and no sign is applied to
                                // the punish or withdraw rows.
                                mutableListOf<IncomeItemProvider.Node>().apply {
                                    data.periodData?.otherBonus?.exchangeToDiamonds?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.metulive_ic_charm_flow_type_exchange,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_exchanged_to_diamonds"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // System reward row, which reuses the gift icon.
                                    data.periodData?.otherBonus?.systemReward?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.metulive_ic_charm_flow_type_gift,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_system_reward"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // System punishment row, with its own icon.
                                    data.periodData?.otherBonus?.systemPunish?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.metulive_ic_charm_flow_type_punish,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_system_punish"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // Withdrawn amount from `otherBonus`.
                                    data.periodData?.otherBonus?.withdraw?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.metulive_ic_charm_flow_type_withdraw,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_withdrawn"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // Failed withdrawal amount, kept as a separate row next to the
                                    // withdrawn one.
                                    data.periodData?.otherBonus?.withdrawFailed?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.metulive_ic_charm_flow_type_withdraw_fail,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_withdrawn_failed"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }

                                    // Transfer row, whose title uses the `transfer` key. The same
                                    // row appears again at the end of the V2 layout.
                                    data.periodData?.otherBonus?.transformAll?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.metulive_ic_charm_flow_type_transform_all,
                                                name = StringsHelper.getString("transfer"),
                                                amount = it.toLong(),
                                            )
                                        )
                                    }
                                }.takeIf { it.isNotEmpty() }?.let {
                                    // Header for the catch-all group, added only when at least one
                                    // of its six rows exists.
                                    add(
                                        IncomeTypeProvider.Node(
                                            text = StringsHelper.getString("live_wallet_charm_flow_income_type_other"),
                                            children = it.toMutableList<BaseNode>()
                                        )
                                    )
                                }

                            }
                        )
                    } else {
                        // Layout used when `periodDataV2` is present. It has seven groups in the
                        // order gift charm, hourly, host bonus, task reward, event bonus, other.
                        // Each group uses the same skip-when-empty rule as the first layout.
                        addAll(
                            buildList {
                                // Gift charm group, with video live gifts before party gifts.
                                mutableListOf<IncomeItemProvider.Node>().apply {
                                    data.periodDataV2?.videoLiveGifts?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.ic_charm_flow_video_gift,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_video_gift"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // Party gift income row.
                                    data.periodDataV2?.partyGifts?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.ic_charm_flow_party_gift,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_party_gift"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                }.takeIf { it.isNotEmpty() }?.let {
                                    // Gift charm header, added only when video or party gift
                                    // income is non-null.
                                    add(
                                        IncomeTypeProvider.Node(
                                            text = StringsHelper.getString("live_wallet_charm_flow_income_type_gift_charm"),
                                            children = it.toMutableList<BaseNode>()
                                        )
                                    )
                                }
                                // Hourly reward group, with video live before party.
                                mutableListOf<IncomeItemProvider.Node>().apply {
                                    data.periodDataV2?.videoLiveHourlyReward?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.ic_charm_flow_video_hourly,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_video_hourly"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // Party hourly reward row.
                                    data.periodDataV2?.partyHourlyReward?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.ic_charm_flow_party_hourly,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_party_hourly"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                }.takeIf { it.isNotEmpty() }?.let {
                                    // Hourly header, omitted when both hourly fields are null.
                                    add(
                                        IncomeTypeProvider.Node(
                                            text = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_hourly_reward"),
                                            children = it.toMutableList<BaseNode>()
                                        )
                                    )
                                }
                                // A group with a single possible item, so its header appears
                                // exactly when `hostBonus` is non-null.
                                mutableListOf<IncomeItemProvider.Node>().apply {
                                    data.periodDataV2?.hostBonus?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.ic_charm_flow_host_bonus,
                                                name = StringsHelper.getString("agency_host_bonus"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                }.takeIf { it.isNotEmpty() }?.let {
                                    add(
                                        IncomeTypeProvider.Node(
                                            text = StringsHelper.getString("agency_host_bonus"),
                                            children = it.toMutableList<BaseNode>()
                                        )
                                    )
                                }

                                // Task reward group, covering commission, PK mission and call chat
                                // mission rewards. The titles use plain string keys.
                                mutableListOf<IncomeItemProvider.Node>().apply {
                                    data.periodDataV2?.invitationCommission?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.icon_charm_flow_commission,
                                                name = StringsHelper.getString("invitation_commission"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // PK mission reward row.
                                    data.periodDataV2?.pkMissionReward?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.icon_charm_flow_pk,
                                                name = StringsHelper.getString("pk_mission_reward"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // Call chat mission reward row, shown under the
                                    // `voice_call_reward` key.
                                    data.periodDataV2?.callChatMissionReward?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.icon_charm_flow_voice,
                                                name = StringsHelper.getString("voice_call_reward"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }

                                }.takeIf { it.isNotEmpty() }?.let {
                                    // Task reward header, added only when at least one of the
                                    // three rewards is non-null.
                                    add(
                                        IncomeTypeProvider.Node(
                                            text = StringsHelper.getString("live_wallet_charm_flow_income_type_task_reward"),
                                            children = it.toMutableList<BaseNode>()
                                        )
                                    )
                                }
                                // Event bonus group for this layout. Unlike the first layout,
                                // every title, including collection and love collection, comes
                                // from a string key rather than from `AreaLockedManager`.
                                mutableListOf<IncomeItemProvider.Node>().apply {
                                    data.periodDataV2?.weeklyRankingBonus?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.ic_charm_flow_weekly_rank,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_weekly_ranking_bonus"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // Monthly ranking bonus row.
                                    data.periodDataV2?.monthlyRankingBonus?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.ic_charm_flow_monthly_rank,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_monthly_ranking_bonus"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // Collection ranking bonus row.
                                    data.periodDataV2?.collectionRankingBonus?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.ic_charm_flow_collection_rank,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_collection_ranking_bonus"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // Heart collection bonus row.
                                    data.periodDataV2?.loveCollectionBonus?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.ic_charm_flow_love_rank,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_heart_collection_bonus"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // Star host bonus, the last row of this event group.
                                    data.periodDataV2?.starHostBonus?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.ic_charm_flow_star_host,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_star_host_bonus"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                }.takeIf { it.isNotEmpty() }?.let {
                                    // Event bonus header, shown when at least one of the five
                                    // fields is non-null.
                                    add(
                                        IncomeTypeProvider.Node(
                                            text = StringsHelper.getString("live_wallet_charm_flow_income_type_event_bonus"),
                                            children = it.toMutableList<BaseNode>()
                                        )
                                    )
                                }
                                // Other group for this layout, holding exchanges, withdrawals,
                                // invitation rewards and transfers.
                                mutableListOf<IncomeItemProvider.Node>().apply {
                                    data.periodDataV2?.exchangedToDiamonds?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.ic_charm_flow_exchange_diamond,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_exchanged_to_diamonds"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // The only row built without an `iconId`. Instead it passes
                                    // `withdrewDesc` as a description, which may itself be null.
                                    data.periodDataV2?.withdrew?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_withdrawn"),
                                                amount = it.toLong(),
                                                description = data.periodDataV2?.withdrewDesc
                                            )
                                        )
                                    }
                                    // Invitation reward row. In this layout it sits under the
                                    // other group rather than a separate invite group.
                                    data.periodDataV2?.invitationReward?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.ic_charm_flow_invitation,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_invitation_reward"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // New invitee bonus row.
                                    data.periodDataV2?.newInviteeBonus?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.ic_charm_flow_new_invitation,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_new_invitee_bonus"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // Invitee gifting bonus row.
                                    data.periodDataV2?.inviteeGiftingBonus?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.ic_charm_flow_invitee_gifting,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_invitee_gifting_bonus"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // Invite-host bonus row.
                                    data.periodDataV2?.inviteHostBonus?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.ic_charm_flow_invite_host,
                                                name = StringsHelper.getString("live_wallet_charm_flow_income_type_sub_invite_host_bonus"),
                                                amount = it.toLong()
                                            )
                                        )
                                    }
                                    // Transfer row. It reuses the drawable and the `transfer` key
                                    // from the first layout's transfer row.
                                    data.periodDataV2?.transformAll?.let {
                                        add(
                                            IncomeItemProvider.Node(
                                                iconRes = R.drawable.metulive_ic_charm_flow_type_transform_all,
                                                name = StringsHelper.getString("transfer"),
                                                amount = it.toLong(),
                                            )
                                        )
                                    }
                                }.takeIf { it.isNotEmpty() }?.let {
                                    // Other header, added only if at least one of the seven rows
                                    // exists.
                                    add(
                                        IncomeTypeProvider.Node(
                                            text = StringsHelper.getString("live_wallet_charm_flow_income_type_other"),
                                            children = it.toMutableList<BaseNode>()
                                        )
                                    )
                                }
                            }
                        )
                    }

                })
                // A missing total is published as 0, so collectors always receive a number after a
                // successful fetch.
                totalCreditFlow.emit(data.totalCredit ?: 0L)
                withdrawCreditFlow.emit(data.withdrawCredit ?: 0L)
                // The `!!` on `periodData` holds because `fetchData` returned only after checking
                // it. Valid day and hour are always read from `periodData`, even when the list
                // came from `periodDataV2`.
                validDayFlow.emit(data.periodData!!.validDay ?: 0L)
                validHourFlow.emit(data.periodData!!.validHour ?: 0L)
                // Emitted last. Because each `emit` above suspends until current collectors take
                // the value, collectors of this flow see `true` only after the list and totals
                // have gone out.
                loadingState.emit(true)
            }.onFailure {
                // On failure the list is replaced with an empty one, so rows from an earlier
                // successful fetch are not left on screen.
                incomeList.emit(mutableListOf())
                // All four totals are reset to 0, matching what a success with absent fields would
                // publish.
                totalCreditFlow.emit(0L)
                withdrawCreditFlow.emit(0L)
                validDayFlow.emit(0L)
                validHourFlow.emit(0L)
                // Emitted after the resets, so a collector that sees `false` knows the other
                // outputs are already cleared.
                loadingState.emit(false)
            }
        }
    }

    /**
     * Stores the new range and signals it, but does not fetch. Whatever collects `refreshEvent`
     * decides when `refreshFlow` runs, and that call reads these fields.
     */
    fun setTime(startTime: Long, endTime: Long) {
        this@CharmFlowIncomeFragmentVM.startTime = startTime
        this@CharmFlowIncomeFragmentVM.endTime = endTime
        // `emit` is a suspend function and can wait when the one-slot replay buffer is held by a
        // slow collector. It therefore runs in a launched coroutine instead of blocking the
        // caller.
        viewModelScope.launch {
            refreshEvent.emit(Unit)
        }
    }

}
