/*
 * Shows an agency dashboard. LiveApiService supplies an AgencyInfo, and the static updateAgencyUi
 * writes every income, host, sub-agency and reward figure into the binding, rebuilds the manager
 * menu grid and wires the invite buttons. The AgencyInfo is cached in viewModel.agencyInfo, so the
 * three week flags (isLastWeekHost, isLastWeekSubAgency, isLastWeekCommission) can flip and
 * re-render from that copy without a new request. onCreateView sets up the base menu list, click
 * handlers and LiveData observers. loadAgentData refreshes the data whenever the fragment becomes
 * visible, and onResume syncs the task-earnings red dot; menu taps are dispatched by IconLabelMenu
 * value to web pages, activities or dialogs.
 */
package com.fensara.live.biz.live.agent

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.widget.setDebouncedClickListener
import com.fensara.live.base.bindingadapter.setVisibleIf
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.ds.DiamondSellerHomeActivity
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.im.conversation.ConversationActivity
import com.fensara.live.biz.level.CodedClickListener
import com.fensara.live.biz.liv.usercenter.invite.InviteActivity
import com.fensara.live.biz.liv.usercenter.user_task.UserTaskActivity
import com.fensara.live.biz.live.AgencyIncomeData
import com.fensara.live.biz.live.AgencyInfo
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.app.AppConfig
import com.fensara.live.app.EventCenter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.detail.v2.SingleBindingBannerAdapter
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.party.SouthAsiaAnchorTaskVM
import com.fensara.live.biz.live.popup.PersonalServiceInfoDialog
import com.fensara.live.biz.live.popup.SouthAsiaAnchorTaskDialog
import com.fensara.live.biz.live.utils.H5UrlManager
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.biz.live.utils.UserTaskModel
import com.fensara.live.biz.live.utils.locked.AreaLockedManager
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import com.fensara.live.databinding.FragmentAgentBinding
import com.fensara.live.databinding.ItemUserBannerBinding
import com.fensara.live.dialogs.activity_banner.Config
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.formatAmount
import com.fensara.live.utils.formatIncome
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.parseUrl
import com.fensara.live.widget.RoundRectDrawable
import com.youth.banner.indicator.CircleIndicator
import java.lang.ref.SoftReference
import kotlin.math.min

class AgentFragment : BaseFragment() {

    companion object {

        /**
         * Renders one AgencyInfo into the fragment's views. It is static, so the fragment is
         * passed in explicitly, and it runs again with the cached viewModel.agencyInfo whenever a
         * week toggle flips. Every figure falls back to "--" when the selected week's block or the
         * value itself is null, so a partial response still fills every label.
         */
        @JvmStatic
        fun updateAgencyUi(fragment: AgentFragment, agencyInfo: AgencyInfo) {
            // Storing the info first is what lets the toggle listeners below, the commission
            // period button and getAgencyIncomeData read the latest data without refetching.
            fragment.viewModel.agencyInfo = agencyInfo
            // The week flags are independent: with isLastWeekHost true and isLastWeekSubAgency
            // false, last week's host block is shown beside this week's sub-agency block.
            val myHostData = if (fragment.isLastWeekHost) agencyInfo.lastWeekMyHostData else agencyInfo.thisWeekMyHostData
            val subAgency =  if (fragment.isLastWeekSubAgency) agencyInfo.lastWeekSubAgencyData else agencyInfo.thisWeekSubAgencyData
            fragment.binding.run {
                label30.text = agencyInfo.guildName
                label4.text = agencyInfo.thisWeekIncome?.formatIncome()
                label31.text = agencyInfo.thisWeek
                // Commission figures follow a third flag, isLastWeekCommission, through
                // getAgencyIncomeData, which reads the viewModel copy just stored above.
                val agencyIncomeData = fragment.getAgencyIncomeData()
                label5.text = agencyIncomeData?.totalGiftIncome?.formatAmount(false) ?: "--"
                label1.text = agencyIncomeData?.agencyCommission?.formatAmount(false) ?: "--"
                label24.text = agencyIncomeData?.invitationCommission?.formatAmount(false) ?: "--"

                // Each reward line colours and italicises only the dollar amount inside its
                // localized template. Three lines use the weekly template key, and the valid-host
                // reward uses the immediate one.
                label28.text = fragment.formatRewardText(agencyInfo.inviteNewRechargerRewardDollar, 0xFFFF9B1D.toInt(), "agency_earn_week")
                label7.text = fragment.formatRewardText(agencyInfo.inviteNewGifterRewardDollar, 0xFFFB6584.toInt(), "agency_earn_week")
                label51.text = fragment.formatRewardText(agencyInfo.bringNewSuperHostsRewardDollar, 0xFFF642FA.toInt(), "agency_earn_week")
                label26.text = fragment.formatRewardText(agencyInfo.inviteNewValidHostRewardDollar, 0xFF3E88FD.toInt(), "agency_earn_immediately")
                label54.text = myHostData?.cycle
                label8.text = myHostData?.giftIncome?.formatAmount(false) ?: "--"
                label12.text = myHostData?.liveGiftIncome?.formatAmount(false) ?: "--"
                label16.text = myHostData?.partyGiftIncome?.formatAmount(false) ?: "--"
                label10.text = myHostData?.hostBonus?.formatAmount(false) ?: "--"
                label20.text = myHostData?.validHosts?.toString() ?: "--"
                // Hours are shown as a whole number by toLong; a fractional value loses its
                // fraction, so 7.9 would read "7H".
                label22.text = myHostData?.validHours?.let { "${it.toLong()}H" } ?: "--"
                label14.text = myHostData?.liveValidHours?.let { "${it.toLong()}H" } ?: "--"
                label18.text = myHostData?.partyValidHours?.let { "${it.toLong()}H" } ?: "--"

                label49.text = subAgency?.cycle
                label33.text = subAgency?.giftIncome?.formatAmount(false) ?: "--"
                label37.text = subAgency?.liveGiftIncome?.formatAmount(false) ?: "--"
                label41.text = subAgency?.partyGiftIncome?.formatAmount(false) ?: "--"
                label35.text = subAgency?.validSubAgency?.toString() ?: "--"
                label45.text = subAgency?.validHosts?.toString() ?: "--"
                label47.text = subAgency?.validHours?.let { "${it.toLong()}H" } ?: "--"
                label39.text = subAgency?.liveValidHours?.let { "${it.toLong()}H" } ?: "--"
                label43.text = subAgency?.partyValidHours?.let { "${it.toLong()}H" } ?: "--"

                // Only an explicit true shows the limited-time task views. Null or false uses
                // INVISIBLE, which keeps their layout space instead of collapsing it.
                val limitTimeTaskShow = agencyInfo.hasLimitTimeTask == true
                val visible = if (limitTimeTaskShow) View.VISIBLE else View.INVISIBLE
                btnInviteNewHost.visibility = visible
                avatarImage.visibility = visible
                label25.visibility = visible
                label26.visibility = visible
                // Listeners are reassigned on every render, so each captures the links of the
                // current agencyInfo rather than an earlier response.
                countText.setDebouncedClickListener {
                    LiveLogHelper.getInstance().log(LiveLogType.ClickInviteSubAgency)
                    // 复制至粘贴板
                    val systemService = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip label only describes the clip; the text placed on the clipboard is
                    // inviteGuildLink.
                    systemService.setPrimaryClip(ClipData.newPlainText("sub_invite_link", agencyInfo.inviteGuildLink))
                    ToastUtils.showToast(StringsHelper.getString("copy_success"))
                }
                subtitleText.setDebouncedClickListener {
                    LiveLogHelper.getInstance().log(LiveLogType.ClickAgencyInviteHost)
                    val inviteBroadcasterLink = agencyInfo.inviteBroadcasterLink
                    // A null or empty host link makes the tap do nothing after logging: no copy
                    // and no toast.
                    if (inviteBroadcasterLink.isNullOrEmpty()) {
                        return@setDebouncedClickListener
                    }
                    // 复制至粘贴板
                    val systemService = fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    systemService.setPrimaryClip(ClipData.newPlainText("invite_link", inviteBroadcasterLink))
                    ToastUtils.showToast(StringsHelper.getString("copy_success"))
                }
                // The button names the week a tap will switch to, so it reads this_week while last
                // week's host data is shown.
                titleText.text = StringsHelper.getString(if (fragment.isLastWeekHost) "this_week" else "last_week")
                titleText.setDebouncedClickListener {
                    // Flips the flag, then re-renders from the cached copy; that second pass
                    // selects the other week's host data and relabels this button.
                    fragment.isLastWeekHost = !fragment.isLastWeekHost
                    fragment.viewModel.agencyInfo?.let {
                        updateAgencyUi(fragment, it)
                    }
                }
                scoreText.text =
                    StringsHelper.getString(if (fragment.isLastWeekSubAgency) "this_week" else "last_week")
                scoreText.setDebouncedClickListener {
                    fragment.isLastWeekSubAgency = !fragment.isLastWeekSubAgency
                    fragment.viewModel.agencyInfo?.let {
                        updateAgencyUi(fragment, it)
                    }
                }

                // Super guilds hide the three invite and reward layers, and the task bonus group
                // is hidden as well unless a limited-time task exists.
                if (agencyInfo.superGuild == true) {
                    firstLayer.setVisibleIf(false)
                    secondLayer.setVisibleIf(false)
                    thirdLayer.setVisibleIf(false)
                    if (agencyInfo.hasLimitTimeTask != true) {
                        groupTaskBonus.setVisibleIf(false)
                    }
                }

                // Either flag enables the Diamond Seller entry, but a current extra whose isTgUser
                // is true removes it; with no extra loaded, the entry is shown.
                val isDiamondSeller = agencyInfo.diamondSeller == true || agencyInfo.showDiamondSellerApplyEntrance == true
                // Starting from a set of the adapter's current items makes the add and remove
                // calls repeatable, so toggling weeks never duplicates a menu entry.
                val menus = HashSet(fragment.managerMenuAdapter.items)
                if (isDiamondSeller) {
                    val extra = LiveUserExtraInfoModel.extraInfo
                    if (extra == null || !extra.isTgUser()) {
                        menus.add(IconLabelMenu.DiamondSeller)
                    } else {
                        menus.remove(IconLabelMenu.DiamondSeller)
                    }
                } else {
                    menus.remove(IconLabelMenu.DiamondSeller)
                }


                // An entrance coded reseller_exchange drives the exchange menu. A null
                // entranceList counts as no entrance, because the safe call yields null and null
                // == true is false.
                val hasExchangeEntrance = agencyInfo.entranceList?.any { entranceItem ->
                    entranceItem.code == "reseller_exchange"
                } == true

                if (hasExchangeEntrance) {
                    menus.add(IconLabelMenu.ExchangeDiamond)
                } else {
                    menus.remove(IconLabelMenu.ExchangeDiamond)
                }

                // A HashSet keeps no order, so the list must be sorted by each menu's sort value
                // to keep the grid stable; sorts 3, 1, 2 come out as 1, 2, 3.
                val agencyPanelMenus = menus.toMutableList()
                if (agencyPanelMenus.size > 1) {
                    // 根据 sort 从小到大排序
                    agencyPanelMenus.sortBy { it.sort }
                }
                fragment.managerMenuAdapter.setData(agencyPanelMenus)
                // 判断布局
                if (agencyInfo.hasStarHostEntrance == true) {
                    // These two entrance buttons are only ever switched on here; a false or null
                    // flag leaves a button at whatever visibility it already had.
                    btnStarHost.setVisibleIf(true)
                }
                if (agencyInfo.hasInviteTaskEntrance == true) {
                    btnInviteUser.setVisibleIf(true)
                }
                // The shared container is shown when at least one of the two entrances exists.
                groupStarHost.setVisibleIf(agencyInfo.hasInviteTaskEntrance == true || agencyInfo.hasStarHostEntrance == true)

            }
        }

    }

    /**
     * Inflated lazily from the fragment's layoutInflater and kept for the fragment's whole life,
     * so onCreateView always returns the same root view.
     */
    val binding by lazy {
        FragmentAgentBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this fragment; it holds the last AgencyInfo, which every re-render and commission
     * dialog reads.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[AgentViewModel::class.java]
    }
    val southAsiaTaskVM by lazy {
        ViewModelProvider(this).get(SouthAsiaAnchorTaskVM::class.java)
    }
    /**
     * A tap resolves the IconLabelMenu at the tapped position and branches on it; a position with
     * no item is ignored.
     */
    val managerMenuAdapter: AgentManagerMenuAdapter by lazy {
        val context = requireContext()
        AgentManagerMenuAdapter(context, object : BaseAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                val iconLabelMenu = managerMenuAdapter.getItem(position) ?: return
                when(iconLabelMenu) {
                    IconLabelMenu.AgencyCenter -> {
                        LiveLogHelper.getInstance().log(LiveLogType.ClickAgencyCenter)
                        HtmlWebViewAtyHolder.openWebView(requireActivity(), "", "https://newactivity.example/agent")
                    }
                    IconLabelMenu.ExchangeDiamond -> {
                        LiveLogHelper.getInstance().log(LiveLogType.ClickAgencyExchageDiamond)
                        // The exchange page address comes from H5UrlManager under the coinExchange
                        // key.
                        HtmlWebViewAtyHolder.openWebView(requireActivity(), "", H5UrlManager.getBuyDiamondUrl("coinExchange"))
                    }
                    IconLabelMenu.AgencyWithdraw -> {
                        LiveLogHelper.getInstance().log(LiveLogType.ClickAgencyWithdraw)
                        HtmlWebViewAtyHolder.openWebView(requireActivity(), "", "https://newactivity.example/agent/settle")
                    }
                    IconLabelMenu.Message -> {
                        ConversationActivity.start(requireContext(), LiveStrategyModel.customerServiceId, null)
                    }
                    IconLabelMenu.AgencyTaskEarnings -> {
                        // The time is saved before the flag is cleared, and only this cell is
                        // redrawn. onResume later compares the flag with
                        // UserTaskModel.isRedDotStale() and redraws only when they differ.
                        UserTaskModel.saveRedDotTime()
                        IconLabelMenu.AgencyTaskEarnings.redPoint = false
                        managerMenuAdapter.notifyItemChanged(managerMenuAdapter.items.indexOf(IconLabelMenu.AgencyTaskEarnings))
                        startActivity(Intent(requireActivity(), UserTaskActivity::class.java))
                    }
                    IconLabelMenu.GameReward -> {
                        // loaded is reset before getGameTask so each tap fetches again. The result
                        // reaches the dialog through the anchorTask observer registered in
                        // onCreateView.
                        southAsiaTaskVM.loaded = false
                        southAsiaTaskVM.getGameTask()
                        // The dialog is held through a SoftReference, so the runtime may clear it
                        // under memory pressure. A cleared or never-created reference leads to a
                        // new dialog, which is then stored.
                        var gameRewardDialog = this@AgentFragment.gameRewardDialog?.get()
                        if (gameRewardDialog != null) {
                            gameRewardDialog.show()
                            return
                        }
                        gameRewardDialog = SouthAsiaAnchorTaskDialog(requireContext(), southAsiaTaskVM, null)
                        gameRewardDialog.show()
                        this@AgentFragment.gameRewardDialog = SoftReference(gameRewardDialog)
                    }
                    IconLabelMenu.INVITE_USER -> {
                        InviteActivity.startWithTab(requireActivity(), null);
                    }
                    IconLabelMenu.DiamondSeller -> {
                        LiveLogHelper.getInstance().log(LiveLogType.ClickDiamondSeller)
                        // With no cached agency info the tap only logs, since the seller state is
                        // not yet known.
                        val agencyInfo = viewModel.agencyInfo ?: return
                        // Existing sellers open their home screen, and everyone else gets the
                        // apply page. If parsing the page address throws, the web view is opened
                        // with null.
                        if (agencyInfo.diamondSeller == true) {
                            DiamondSellerHomeActivity.start(requireActivity())
                        } else {
                            val activity = requireActivity()
                            val paramsUrl = try {
                                "https://iconlink.example/#/pages/coin_seller/become_seller".parseUrl()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            HtmlWebViewAtyHolder.openWebView(activity, "", paramsUrl)
                        }
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Built on first use and requires the agency operator to be non-null; loadAgentData
     * checks that before calling show.
     */
    val joinWhatsAppDialog by lazy {
        PersonalServiceInfoDialog(activity as FragmentActivity, viewModel.agencyInfo?.operator!!, true) { withActivitySource ->
            if (withActivitySource) {
                val key = "agency_join_whats_app_v1.1.7_" + AccountModel.getUserId()
                SharedPreferenceUtil.putBoolean(key, true)
            }
        }
    }

    /**
     * Shared by the GameReward tap, which creates and reuses the dialog, and the anchorTask
     * observer, which feeds it tasks.
     */
    var gameRewardDialog: SoftReference<SouthAsiaAnchorTaskDialog>? = null

    /**
     * Picks the commission block for the week chosen by isLastWeekCommission; the result is null
     * until the first AgencyInfo arrives.
     */
    fun getAgencyIncomeData(): AgencyIncomeData? {
        if (isLastWeekCommission) {
            return viewModel.agencyInfo?.lastWeekAgencyIncomeData
        }
        return viewModel.agencyInfo?.thisWeekAgencyIncomeData
    }

    /**
     * Formats the localized template with a dollar amount and styles the first occurrence of that
     * amount. For reward "12", rewardText is "$12"; with a template that takes one format
     * argument, indexOf finds "$12" and both spans cover its 3 characters. A null or empty reward
     * shows "$0".
     */
    fun formatRewardText(reward: String?, color: Int, resKey: String): SpannableString {
        val rewardText = if (reward.isNullOrEmpty()) "$0" else "$${reward}"
        val string = StringsHelper.getString(resKey)
        val formatString = string.format(rewardText)
        val startIndex = formatString.indexOf(rewardText)

        val spannableString = SpannableString(formatString)
        val span = ForegroundColorSpan(color)
        // The colour and italic spans share one range, so they always cover the same characters.
        spannableString.setSpan(span, startIndex, startIndex + rewardText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val italicSpan = StyleSpan(Typeface.ITALIC)
        spannableString.setSpan(italicSpan, startIndex, startIndex + rewardText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }


    /**
     * View-state flags where false means this week; they persist across re-renders while the
     * fragment instance lives, but nothing writes them to a Bundle.
     */
    var isLastWeekHost = false
    var isLastWeekSubAgency = false
    var isLastWeekCommission = false

    /**
     * Starts an agency fetch, then wires the views. The fetch callback renders through
     * updateAgencyUi, which replaces the base menu set below with the agency-specific items once
     * data arrives.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LiveApiService.getAgentInfo(object : Callback<Any>() {
            override fun onSuccess(d: Any?) {
                // A null response, null data or a failed response leaves the UI in the state set
                // up below.
                val response = d as BaseResponse<*>?
                val agencyInfo = response?.data as AgencyInfo?
                if (response.isSuccess() && agencyInfo != null) {
                    updateAgencyUi(this@AgentFragment, agencyInfo)
                }
            }
        })
        binding.rootLayout.apply {
            // Top padding equal to the status bar height keeps the content below the status bar.
            setPadding(0, StatusBarHelper.getStatusBarHeight(requireContext()), 0, 0)
        }

        binding.bottomDivider.setOnClickListener(CodedClickListener(this, 3))

        binding.btnNewGift.setDebouncedClickListener {
            LiveLogHelper.getInstance().log(LiveLogType.ClickInviteGift)
            HtmlWebViewAtyHolder.openWebView(requireActivity(), "", H5UrlManager.getAgentTaskUrl())
        }
        // The gift and super-host buttons log different events but open the same agent task page.
        binding.btnSuperHost.setDebouncedClickListener {
            LiveLogHelper.getInstance().log(LiveLogType.ClickSuperHost)
            HtmlWebViewAtyHolder.openWebView(requireActivity(), "", H5UrlManager.getAgentTaskUrl())
        }
        binding.btnInviteNewHost.setDebouncedClickListener {
            LiveLogHelper.getInstance().log(LiveLogType.ClickInviteValidHost)
            val activity = requireActivity()
            val paramsUrl = try {
                "https://newactivity.example/agent/task?type=limit&source=app".parseUrl()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            HtmlWebViewAtyHolder.openWebView(activity, "", paramsUrl)
        }
        binding.btnQuestion.setDebouncedClickListener {
            LiveLogHelper.getInstance().log(LiveLogType.ClickNeedHelp)
            // The help button builds a fresh dialog on each tap and does nothing when the operator
            // is null.
            viewModel.agencyInfo?.operator?.let {
                PersonalServiceInfoDialog(activity as FragmentActivity, it, true) { withActivitySource ->
                    if (withActivitySource) {
                        val key = "agency_join_whats_app_v1.1.7_" + AccountModel.getUserId()
                        SharedPreferenceUtil.putBoolean(key, true)
                    }
                }.show()
            }
        }
        // Each commission group passes its own index (0, 1 or 2) together with the income data for
        // the currently selected week.
        binding.groupGiftIncome.setDebouncedClickListener {
            AgencyCommissionInfoDialog(requireActivity(), 0, getAgencyIncomeData()).show()
        }
        binding.groupAgencyCommission.setDebouncedClickListener {
            AgencyCommissionInfoDialog(requireActivity(), 1, getAgencyIncomeData()).show()
        }
        binding.groupInvitationCommission.setDebouncedClickListener {
            AgencyCommissionInfoDialog(requireActivity(), 2, getAgencyIncomeData()).show()
        }
        binding.btnChangeCommissionPeriod.setDebouncedClickListener {
            // The arrow icons swap to show the chosen period. The figures then re-render from the
            // cached info, or stay as they are if none has arrived yet.
            isLastWeekCommission = isLastWeekCommission.not()
            if (isLastWeekCommission) {
                binding.ivNextPeriod.setVisibleIf(true)
                binding.ivLastPeriod.setVisibleIf(false)
            } else {
                binding.ivNextPeriod.setVisibleIf(false)
                binding.ivLastPeriod.setVisibleIf(true)
            }
            viewModel.agencyInfo?.let {
                updateAgencyUi(this@AgentFragment, it)
            }
        }

        // On success the banner becomes visible, and it gets its adapter and indicator only once,
        // while it has no items; later results just replace the data. Any other result hides the
        // banner.
        viewModel.bannerConfigResult.observe(viewLifecycleOwner) {
            if (it?.code == ResultCode.Successful) {
                binding.banner.visibility = View.VISIBLE
                if (binding.banner.getItemCount() <= 0) {
                    binding.banner.setAdapter(bannerAdapter)
                        .addBannerLifecycleObserver(this) //添加生命周期观察者
                        .setIndicator(CircleIndicator(requireContext()))
                        .setIndicatorNormalColor(ContextCompat.getColor(requireContext(), R.color.white_64))
                        .setIndicatorSelectedColor(ContextCompat.getColor(requireContext(), R.color.white))
                }
                it.data?.let { data ->
                    binding.banner.setDatas(data)
                }
            } else {
                binding.banner.visibility = View.GONE
            }
        }
        // The message menu and its unread badge exist only when the feature flag is on. The count
        // is stored on the shared enum entry and only that cell is redrawn; nothing happens while
        // Message is not in the list.
        if (AppConfig.isFlagEnabled()) {
            EventCenter.unreadCountRelay.observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe { integer ->
                    val items = managerMenuAdapter.items
                    val index = items.indexOf(IconLabelMenu.Message)
                    if (index >= 0) {
                        IconLabelMenu.Message.msgCount = integer
                        managerMenuAdapter.notifyItemChanged(index)
                    }
                }
        }
        // Task results are pushed only into a dialog that still exists and is showing; otherwise
        // they are dropped.
        southAsiaTaskVM.anchorTask.observe(viewLifecycleOwner) { task ->
            val southAsiaAnchorTaskDialog = gameRewardDialog?.get()
            if (southAsiaAnchorTaskDialog != null) {
                if (southAsiaAnchorTaskDialog.isShowing()) {
                    southAsiaAnchorTaskDialog.bindTask(task)
                }
            }
        }

        val feature = AreaLockedManager.getFeature()
        feature.onUnlockClicked()
        // Hidden by default; updateAgencyUi only ever hides it further.
        binding.groupTaskBonus.setVisibleIf(false)
        // Base menu set shown before any agency data arrives. updateAgencyUi later adds or removes
        // DiamondSeller and ExchangeDiamond starting from whatever the adapter holds then.
        val menus = arrayOf(
            IconLabelMenu.AgencyCenter,
            IconLabelMenu.ExchangeDiamond,
            IconLabelMenu.AgencyWithdraw,
            IconLabelMenu.INVITE_USER,
            IconLabelMenu.AgencyTaskEarnings
        )
        val agencyPanelMenus = menus.toMutableList()
        feature.refreshLockState()
        if (AppConfig.isFlagEnabled()) {
            agencyPanelMenus.add(IconLabelMenu.Message)
        }
        binding.listView.apply {
            // Columns are capped at 4. The five base items give 4 columns with the fifth on a
            // second row; with Message added there are six items and still 4 columns.
            layoutManager = GridLayoutManager(requireContext(), min(agencyPanelMenus.size, 4))
            adapter = managerMenuAdapter
        }
        managerMenuAdapter.setData(agencyPanelMenus)
        // A left-to-right gradient with 12dp corners sits behind the star host and invite
        // entrances.
        binding.groupStarHost.background =
            RoundRectDrawable.createGradient(
                0x754DB1FF,
                0x75C67FFF,
                GradientDrawable.Orientation.LEFT_RIGHT,
                12.dpToPx()
            )
        binding.btnStarHost.setDebouncedClickListener {
            HtmlWebViewAtyHolder.openWebView(
                requireActivity(),
                "",
                "https://newactivity.example/starHost"
            )
        }
        binding.btnInviteUser.setDebouncedClickListener {
            InviteActivity.startWithTab(requireActivity(), null)
        }
        return binding.root
    }

    /**
     * Syncs the task-earnings red dot with UserTaskModel and redraws that one cell only when the
     * stored flag differs from the stale check.
     */
    override fun onResume() {
        super.onResume()
        val redDotStale = UserTaskModel.isRedDotStale()
        val agencyTaskEarnings = IconLabelMenu.AgencyTaskEarnings
        if (agencyTaskEarnings.redPoint != redDotStale) {
            agencyTaskEarnings.redPoint = redDotStale
            managerMenuAdapter.notifyItemChanged(managerMenuAdapter.items.indexOf(agencyTaskEarnings))
        }
    }

    /**
     * Refreshes everything the screen shows: IM state, agency info, banner config and invite info.
     * It then shows the join dialog when the per-user flag is unset and an agent service exists,
     * so the dialog can reappear on every visit until the flag is recorded.
     */
    fun loadAgentData() {
        RCManager.getInstance().refreshAll()
        LiveApiService.getAgentInfo(object : Callback<Any>() {
            override fun onSuccess(d: Any?) {
                val response = d as BaseResponse<*>?
                val agencyInfo = response?.data as AgencyInfo?
                if (response.isSuccess() && agencyInfo != null) {
                    updateAgencyUi(this@AgentFragment, agencyInfo)
                }
            }
        })
        viewModel.fetchBannerConfig()
        viewModel.fetchInviteInfo()
        val joinWhatsApp = SharedPreferenceUtil.getBoolean(
            "agency_join_whats_app_v1.1.7_" + AccountModel.getUserId(),
            false
        )
        if (!joinWhatsApp && viewModel.agencyInfo?.operator != null) {
            joinWhatsAppDialog.show()
        }
    }

    /**
     * This hook and setUserVisibleHint can both trigger loadAgentData. The isAdded check there
     * keeps a hint delivered before attachment from reaching requireActivity or requireContext
     * calls.
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            loadAgentData()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isAdded) {
            loadAgentData()
        }
    }

    /**
     * Each banner item loads its entryImage with Glide and routes taps to BannerClickListener with
     * that item's Config and this fragment.
     */
    val bannerAdapter by lazy {
        SingleBindingBannerAdapter<ItemUserBannerBinding, Config>(requireContext(), R.layout.item_user_banner) { binding, _, itemData ->
            Glide.with(binding.root.context).load(itemData.entryImage).into(binding.image)
            binding.root.setOnClickListener(BannerClickListener(itemData, this))
        }
    }
}
