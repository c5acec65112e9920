/*
 * Hosts the home screen's live-room walls: a horizontal tab row above a ViewPager of per-tag child
 * fragments, plus ranking entry points. onCreateView wires the tab adapter, page listener and rank
 * views, then subscribes FragmentLivesDataObserver to LiveStrategyModel.wallTagLiveData. That
 * observer fills fragments and wallTags, which selectPage reads. Tab clicks and swipes both end in
 * selectPage, keeping currentFragment and selectedIndex in step. Each visibility change is pushed
 * to the shared visibleRelay and may show a pending promotion dialog.
 */
package com.fensara.live.biz.live.walls

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.jakewharton.rxrelay2.BehaviorRelay
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.app.AppConfig
import com.fensara.live.biz.liv.recharge.GoodsStrategyModel
import com.fensara.live.biz.liv.recharge.PromotionDialog
import com.fensara.live.biz.live.WallTag
import com.fensara.live.biz.live.home.HomeSharedModel
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.manager.SvgaParserManager
import com.fensara.live.biz.live.reach.LiveReachDialogController
import com.fensara.live.biz.live.reach.VisibleToUserFragmentLifecycleOwner
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.widget.SvgaParseCallback
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.databinding.FragmentShowcastWallLiveListBinding
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.dpToPx
import com.fensara.live.widget.RoundRectDrawable

// 首页 直播间列表
open class FragmentLives : BaseFragment() {

    /**
     * Set in onCreateView; the listeners and the data observer reach the views through it, so
     * using it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentShowcastWallLiveListBinding

    lateinit var tabAdapter: LiveTabAdapter
    /**
     * Stays null until the first selectPage call. It then supplies the "from" tag when a switch is
     * logged.
     */
    var selectedIndex: Int? = null

    /**
     * This same list instance is handed to the IMAdapter built by FragmentLivesDataObserver, which
     * clears and refills it on each tag update.
     */
    lateinit var fragments: ArrayList<Fragment>
    var currentFragment: Fragment? = null
    /**
     * Once the observer has run this is never null, even for an empty emission, and selectPage
     * indexes it with both the old and new positions.
     */
    var wallTags: List<WallTag>? = null

    companion object {
        /**
         * BehaviorRelay keeps the latest value, so a subscriber added later immediately receives
         * the current visibility.
         */
        @JvmField
        val visibleRelay = BehaviorRelay.create<Boolean>()
    }

    override fun getActivityPageName() = "FragmentShowcaseWall"

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeViewCreated: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeViewCreated)
        visibleRelay.accept(isVisibleToUser)

        if (isVisibleToUser) {
            // The pending goods are shown once: the field is cleared right after the dialog is
            // shown, so a later visibility change does not show it again.
            if (GoodsStrategyModel.selectedGoods != null) {
                LogUtil.getInstance().debug("log2", "show diamondsGoods Promote")
                PromotionDialog(
                    requireContext(),
                    GoodsStrategyModel.selectedGoods!!,
                    RelayClearFunction.INSTANCE
                ).showWithScenes("auto_home")
                GoodsStrategyModel.selectedGoods = null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentShowcastWallLiveListBinding.inflate(
            inflater,
            null,
            false
        )
        // Top padding equals the status bar height, pushing the content below it.
        binding.root.setPadding(0,StatusBarHelper.getStatusBarHeight(requireContext()),0,0)

        // A fresh list is created each time the view is created, and the observer fills it later.
        fragments = ArrayList()

        tabAdapter = LiveTabAdapter(requireContext(), FragmentLivesTabClickListener(this))
        binding.run {
            tabRecycler.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
            tabRecycler.adapter = tabAdapter
            viewPager.addOnPageChangeListener(FragmentLivesPageChangeListener(this@FragmentLives))
        }

        // When hideActivityRank is set, the animated ranking entry is hidden and its asset is never
        // decoded.
        if (StrategyManager.getInstance().getStrategy().hideActivityRank) {
            binding.svgaView.visibility = View.GONE
        } else {
            binding.svgaView.visibility = View.VISIBLE
            SvgaParserManager.getInstance()
                .decodeFromAsset("ming_live_activity_rank.svga", SvgaParseCallback(binding.svgaView))
            // Action code 0 makes LiveWallClickListener open the ranking web page.
            binding.svgaView.setOnClickListener(LiveWallClickListener(this, 0))
        }

        // The icon needs all three: a non-special user, hideActivityRank off and
        // isShowBroadcasterRank on. Action code 1 opens LiveRankOptActivity.
        if (!AppConfig.isSpecialUser() && !StrategyManager.getInstance().getStrategy().hideActivityRank && StrategyManager.getInstance()
                .getStrategy().isShowBroadcasterRank
        ) {
            binding.rankIcon.visibility = View.VISIBLE
            binding.rankIcon.setOnClickListener(LiveWallClickListener(this, 1))
        } else {
            binding.rankIcon.visibility = View.GONE
        }


        // Observed with viewLifecycleOwner, so delivery stops when the view is destroyed. The
        // saved state passed along lets the observer reuse child fragments restored by the
        // FragmentManager instead of creating duplicates.
        LiveStrategyModel.wallTagLiveData.observe(
            viewLifecycleOwner,
            FragmentLivesDataObserver(this, savedInstanceState)
        )
        // The controller receives a VisibleToUserFragmentLifecycleOwner wrapping this fragment. It
        // is then handed to ReachLiveObserver, which watches the activity-scoped HomeSharedModel
        // refreshing LiveData for as long as this view lives.
        LiveReachDialogController(
            "live_wall",
            VisibleToUserFragmentLifecycleOwner(
                this
            ),
            requireActivity(),
            LiveReachDialogController.DefaultDialogFactory(requireActivity())
        ).also { manager ->
            ViewModelProviders.of(requireActivity())[HomeSharedModel::class.java].refreshing.observe(
                viewLifecycleOwner,
                ReachLiveObserver(manager)
            )
        }

        // Alpha 0x12 over black gives a faint translucent tint behind the tabs, with corners of
        // 100dp radius.
        binding.tabRecycler.background =
            RoundRectDrawable.createRoundRect(Color.parseColor("#12000000"), 100.dpToPx())

        // This runs after the earlier rank icon check and applies the same three conditions, so the
        // icon stays hidden for special users or when showRankIcon is off.
        if(AppConfig.isSpecialUser() || StrategyManager.getInstance().getStrategy().hideActivityRank || !StrategyManager.getInstance().getStrategy().isShowBroadcasterRank){
            binding.rankIcon.visibility = View.GONE
        }else{
            binding.rankIcon.visibility = View.VISIBLE
        }

        return binding.root
    }

    fun selectPage(position: Int) {
        // Returns early before any tags have arrived. Otherwise position must be a valid index
        // into both fragments and wallTags, or the lookup throws.
        if (fragments.size == 0) return
        currentFragment = fragments[position]
        // A switch is logged only while the page is visible and only when an earlier selection
        // exists. Example: moving from tab 0 to tab 2 logs wallTags[0].tag as the old tag and
        // wallTags[2].tag as the new one.
        if (isVisibleToUser()) {
            selectedIndex?.let {
                LiveLogHelper.getInstance().logSwitch(
                    LiveLogType.LiveWallSwitchFollow,
                    wallTags!![it].tag,
                    wallTags!![position].tag
                )
            }
        }
        // Updated even when nothing was logged, so the next switch logs from this page.
        selectedIndex = position
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the current child page is forwarded the hidden state; the other pages in fragments
        // are not told.
        currentFragment?.onHiddenChanged(hidden)
    }
}
