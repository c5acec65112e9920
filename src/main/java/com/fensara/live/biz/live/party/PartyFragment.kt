/*
 * Hosts the party screen: a horizontal tab strip over a ViewPager of PartyWallFragment pages, plus
 * a title button and three action images. Tag lists from LiveStrategyModel rebuild the pages and
 * titles. Tab clicks and page swipes stay in step through currentItem and onPageSelected, which
 * also logs each tab change. The title button continues or starts a live depending on
 * PartyRoomManager.leaveInfo, and two flows collected in lifecycleScope pass wall events and leave
 * status to onPartyWallEvent and onLeaveStatus. All view work needs binding to be inflated, which
 * is why startParty polls for it.
 */
package com.fensara.live.biz.live.party

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.im.adapter.IMAdapter
import com.fensara.live.biz.live.LiveRoomStatusResp
import com.fensara.live.biz.live.WallSubTag
import com.fensara.live.biz.live.WallTag
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.logger.ChangeTabEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.TypeEventData
import com.fensara.live.biz.live.manager.SvgaParserManager
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.locked.AreaLockedManager
import com.fensara.live.biz.live.walls.LiveTabAdapter
import com.fensara.live.biz.live.widget.SvgaParseCallback
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.databinding.FragmentPartyBinding
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.isRtl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat

class PartyFragment : BaseFragment() {

    /**
     * Set in onCreateView; startParty checks isInitialized before touching it.
     */
    lateinit var binding: FragmentPartyBinding

    /**
     * Created in onViewCreated and force-unwrapped by the page listener and the tag observer,
     * which only run after that point.
     */
    private var tabAdapter: LiveTabAdapter? = null

    /**
     * Shared by reference with the IMAdapter built in the tag observer, so this list is what the
     * pager serves.
     */
    private val wallFragments: ArrayList<Fragment> = arrayListOf()

    /**
     * Kept index-aligned with wallFragments, so position i names the same tag in both lists.
     */
    private val wallTags = ArrayList<WallTag>()

    /**
     * Scoped to the activity, so other fragments in that activity get the same PartyWallVM
     * instance.
     */
    private val partyWallVM by lazy { ViewModelProvider(requireActivity()).get(PartyWallVM::class.java) }

    /**
     * Builds the title as a drawable decorator followed by a localized label: the back-to-party
     * text and icon when leaveInfo is non-null, the start text and icon otherwise. The decorator
     * is the leading span so it comes before the text. Its 5 of space sits on the side facing the
     * text: LTR gets padding = 5 and RTL gets margin = 5.
     */
    fun updateStartBtnUI(leaveInfo: LiveRoomStatusResp?) {
        val isRtl = binding.tvTitle.isRtl()
        val leftMargin = if (isRtl) 5 else 0
        val rightMargin = if (isRtl) 0 else 5
        val tvTitle = binding.tvTitle
        val span = if (leaveInfo != null) {
            val span = LiveRoomSpannableParser(tvTitle.context).apply {
                append(StringsHelper.getString("party_btn_back_to_party"))
            }
            val decorator =
                ContextCompat.getDrawable(tvTitle.context, R.drawable.ic_party_wall_btn_back_to_party_decorator)
            DrawableSpan(decorator, margin = leftMargin, padding = rightMargin)
                .let {
                    span.addLeadingSpan(it)
                }
            span
        } else {
            val span = LiveRoomSpannableParser(tvTitle.context).apply {
                append(StringsHelper.getString("party_btn_start"))
            }
            val decorator =
                ContextCompat.getDrawable(tvTitle.context, R.drawable.ic_party_wall_btn_start_decorator)
            DrawableSpan(decorator, margin = leftMargin, padding = rightMargin)
                .let {
                    span.addLeadingSpan(it)
                }
            span
        }
        binding.tvTitle.text = span.build()
    }

    /**
     * Clicks the title button as if tapped, only while it is visible; before the view exists it
     * retries until binding is ready instead of dropping the request.
     */
    fun startParty() {
        if (::binding.isInitialized) {
            if (binding.tvTitle.visibility == View.VISIBLE) {
                binding.tvTitle.performClick()
            }
        } else {
            // 视图尚未创建时，轮询等待 binding 就绪
            lifecycleScope.launch(Dispatchers.IO) {
                // Up to 11 checks 200 ms apart, so the request is given up silently after about
                // 2.2 s if the view never appears.
                for (i in 0 until 11) {
                    delay(200L)
                    if (::binding.isInitialized) {
                        // Views must be touched on the main thread; the re-entered startParty now
                        // takes the initialized branch, and return@launch stops further polling.
                        lifecycleScope.launch(Dispatchers.Main) {
                            startParty()
                        }
                        return@launch
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Adjusts the global density for AutoSize before inflating, so the layout's dimensions are
        // resolved under the adapted metrics.
        AutoSizeCompat.autoConvertDensityOfGlobal(inflater.context.resources)
        binding = FragmentPartyBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 为状态栏留出顶部空间
        view.setPadding(0, StatusBarHelper.getStatusBarHeight(requireContext()), 0, 0)
        // Each PartyActionClickListener gets this fragment and a distinct index (0, 1, 2) that
        // tells the three images apart.
        binding.ivCover.setOnClickListener(PartyActionClickListener(this, 0))
        // The rank image is forced visible only when showActivityEntry is false; otherwise its
        // visibility stays as the layout sets it, yet the SVGA is parsed into it either way.
        if (!StrategyManager.getInstance().getStrategy().showActivityEntry) {
            binding.ivActivityRank.isVisible = true
        }
        SvgaParserManager.getInstance()
            .decodeFromAsset("ming_live_activity_rank.svga", SvgaParseCallback(binding.ivActivityRank))
        binding.ivActivityRank.setOnClickListener(PartyActionClickListener(this, 1))
        if (!StrategyManager.getInstance().getStrategy().showActivityEntry) {
            binding.ivBackground.isVisible = true
            binding.ivBackground.setOnClickListener(PartyActionClickListener(this, 2))
        } else {
            binding.ivBackground.isVisible = false
        }


        AreaLockedManager.isMidEastFeature()
        // Tapping a tab only moves the ViewPager; the highlight and the log entry come from
        // onPageSelected, so taps and swipes share one update path.
        tabAdapter = LiveTabAdapter(requireContext(), object : BaseAdapter.ItemClickListener {
            override fun onItemClick(index: Int) {
                binding.vpPages.currentItem = index
            }
        })
        binding.rvMembers.layoutManager =
            LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        binding.rvMembers.adapter = tabAdapter
        //监听tab切换
        binding.vpPages.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                showWallPage(position)
                // The old index is read before setSelectedIndex overwrites it; getOrNull falls
                // back to an empty tag when an index lies outside wallTags, e.g. before any tags
                // arrive.
                val oldIndex = tabAdapter!!.selectedPosition
                tabAdapter!!.selectedPosition = position
                tabAdapter!!.notifyDataSetChanged()
                LiveLogHelper.getInstance().log(
                    LiveLogType.ChangePartyListTab, ChangeTabEventData(
                        source_tab = wallTags.getOrNull(oldIndex)?.tag ?: "",
                        result_tab = wallTags.getOrNull(position)?.tag ?: "",
                    )
                )
            }
        })


        // Each emission replaces the tag list and rebuilds every page and title from scratch.
        LiveStrategyModel.wallTagLiveData.observe(viewLifecycleOwner) {
            this.wallTags.clear()
            this.wallTags.addAll(it.orEmpty().filterNotNull())

            wallFragments.clear()
            val titles = java.util.ArrayList<String>()
            val adapter = IMAdapter(childFragmentManager, wallFragments)


            for (i in this.wallTags.indices) {
                // After recreation the child fragment manager has already restored pages under
                // names built from the pager id and position, so those are reused; a miss falls
                // back to a new PartyWallFragment.
                val fragment = if (savedInstanceState != null) {
                    childFragmentManager.findFragmentByTag(
                        "android:switcher:${binding.vpPages.id}:$i"
                    ) as? PartyWallFragment
                } else {
                    null
                } ?: PartyWallFragment()
                val tag = this.wallTags[i]

                titles.add(tag.name ?: "")
                fragment.apply {
                    wallTag = tag
                    // Sub tags replace whatever the fragment already holds.
                    subTags.clear()
                    tag.subTagList?.let { subTags.addAll(it) }
                    // Runs only when the page already has a vpAdapter; it then pushes the sub tags
                    // into both adapters and reloads.
                    vpAdapter?.run {
                        rvAdapter?.setData(this@apply.subTags)
                        clearItems()
                        setItems(this@apply.subTags)
                        // With no sub tags, one blank WallSubTag is added to both the adapter and
                        // the list, so the inner pager still has a single page.
                        if (this@apply.subTags.isEmpty()) {
                            val emptyTag = WallSubTag()
                            addItem(emptyTag)
                            this@apply.subTags.add(emptyTag)
                            // 没有子 tab 时去掉 ViewPager 的顶部间距
                            this@apply.mBinding.viewPager.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                topMargin = 0
                            }
                        }
                        loadData(false)
                    }
                }
                wallFragments.add(fragment)
            }

            binding.vpPages.adapter = adapter
            tabAdapter!!.setData(titles)
            // 默认选中 party tab，没有则选第一个
            val index = this.wallTags.indexOfFirst { it.tag == "party" }.takeIf { it >= 0 } ?: 0
            // Tag order decides the default page: for tags [hot, party, new] the index is 1, and
            // with no "party" tag it is 0.
            showWallPage(index)
            tabAdapter!!.selectedPosition = index
            tabAdapter!!.notifyDataSetChanged()
            binding.vpPages.currentItem = index
            // Keeps every page alive so switching tabs never recreates a wall; with 4 tags the
            // limit is 4.
            binding.vpPages.offscreenPageLimit = wallFragments.size
        }

        // Launched in the view's lifecycleScope, so collection follows the view's
        // lifecycle rather than the fragment's.
        viewLifecycleOwner.lifecycleScope.launch {
            partyWallVM.eventFlow.collect(PartyAnimationCollector(this@PartyFragment))
        }
        binding.tvTitle.setDebouncedOnClickListener {
            val leaveData = PartyRoomManager.leaveInfo
            // Counts as living when a leave record exists and either the current user is its
            // broadcaster or the user's room status still holds a live room; with no record the
            // button always starts a new live.
            val isLiving = leaveData != null &&
                    (leaveData.liveRoomInfo?.broadcasterInfo?.userId == AccountModel.userId
                            || leaveData.userRoomStatusInfo?.liveRoomInfo != null)
            if (isLiving) {
                val resp = PartyRoomManager.leaveInfo!!
                LiveLogHelper.getInstance().log(LiveLogType.LiveBtnClick, TypeEventData("continue_live"))
                lifecycleScope.launch {
                    openPartyWallRoom(resp)
                }
            } else {
                LiveLogHelper.getInstance().log(LiveLogType.LiveBtnClick, TypeEventData("start_live"))
                lifecycleScope.launch {
                    startPartyRoom(this@PartyFragment)
                }
            }
        }
        // Shows the start label and icon by default.
        updateStartBtnUI(null)
        // Each leave status emission is passed to onLeaveStatus together with this fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            PartyRoomManager.leaveStatus.collect(StatusCollector(this@PartyFragment))
        }
    }


    /**
     * Returns early on an empty page list, so no index lookup is made before pages exist.
     */
    private fun showWallPage(index: Int) {
        if (wallFragments.size == 0) return
        val fragment = wallFragments[index]
    }

    /**
     * Ends any running animator and drops the reference so it isn't held past the title view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        animator?.end()
        animator = null
    }

    var animator: ObjectAnimator? = null
}
