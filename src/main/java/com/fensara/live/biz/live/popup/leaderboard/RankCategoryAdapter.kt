/*
 * Builds a two-page pager, charm then rich, where each page holds a horizontal day/week/month tab
 * strip over an inner period pager driven by one of two shared period adapters. Each page's
 * binding is inflated once per category and cached, so later instantiateItem calls only re-add the
 * same root view. selectPosition records the outer page in view and tells each inflated inner
 * adapter whether its parent is selected. instantiateItem passes the same flag when it first
 * builds a page, so a page built after selectPosition still gets the right value. Scroll events
 * from both inner adapters are merged into periodSelectRelay, tab taps and inner page changes are
 * kept in step, and an empty list triggers a first fetch.
 */
package com.fensara.live.biz.live.popup.leaderboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jakewharton.rxrelay2.PublishRelay
import com.fensara.live.biz.liv.rank.RankTabAdapter
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.rank.LiveRankActivity
import com.fensara.live.biz.live.rank.rich.RankRichListAdapter
import com.fensara.live.biz.live.rank.rich.RankRichPeriodPagerAdapter
import com.fensara.live.databinding.MetuliveWidgetRankPeriodPagerBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil
import io.reactivex.disposables.CompositeDisposable
import androidx.recyclerview.widget.RecyclerView

class RankCategoryAdapter(var delegate: LiveRoomDelegate?, val initialPosition: Int): PagerAdapter() {

    /**
     * Outer page last passed to selectPosition; it starts at 0, and instantiateItem compares
     * against it to give a newly built page its parent-selected flag.
     */
    private var currentPosition = 0

    /**
     * Emits whatever Boolean the charm or rich period adapter pushes through its scroll relay;
     * both forward into this one relay, so a subscriber cannot tell which category sent a value.
     */
    val periodSelectRelay = PublishRelay.create<Boolean>()
    /**
     * Declared before periodAdapter and richPeriodAdapter because their initializers add
     * subscriptions here, and Kotlin runs property initializers in declaration order; declared
     * below them, these would not yet be set when used.
     */
    private val periodDisposables = CompositeDisposable()
    private val richDisposables = CompositeDisposable()
    private val categoryList = ArrayList<String>().apply {
        add(LiveRankActivity.CATEGORY_CHARM_STRING)
        add(LiveRankActivity.CATEGORY_RICH_STRING)
    }
    /**
     * Inflated page bindings keyed by category string; an entry is added the first time a
     * category's page is built and is never removed, so destroyItem only detaches the view.
     */
    private val bindingList = HashMap<String, MetuliveWidgetRankPeriodPagerBinding>()

    /**
     * position must index categoryList (0 or 1), since the log line reads categoryList[position]
     * first. Categories not yet inflated have no binding and are skipped, and they pick up the
     * flag later in instantiateItem. Example: selectPosition(1) sends false to the charm adapter
     * and true to the rich adapter.
     */
    fun selectPosition(position: Int) {
        LogUtil.instance.error("hwl first tab", "categoryList[position]=" +categoryList[position]+  "onSelectPosition " + position)
        currentPosition = position
        val categoryListSize = categoryList.size
        for (i in 0 until categoryListSize) {
            val binding = bindingList[categoryList[i]]
            if (i == position) {
                if (binding?.rankList?.adapter != null) {
                    val adapter = binding.rankList.adapter
                    if (adapter is RankPeriodPagerAdapter) {
                        adapter.onParentSelectChanged(true)
                    }else if(adapter is RankRichPeriodPagerAdapter) {
                        adapter.onParentSelectChanged(true)
                    }
                }
            } else {
                if (binding?.rankList?.adapter != null) {
                    val adapter = binding.rankList.adapter
                    if (adapter is RankPeriodPagerAdapter) {
                        adapter.onParentSelectChanged(false)
                    }else if(adapter is RankRichPeriodPagerAdapter) {
                        adapter.onParentSelectChanged(false)
                    }
                }
            }
        }
    }

    /**
     * Single adapter shared by the charm page's inner pager; pageScrollRelay values are passed
     * unchanged to periodSelectRelay, and the subscription is held in periodDisposables.
     */
    private val periodAdapter: RankPeriodPagerAdapter = RankPeriodPagerAdapter(delegate).apply {
        periodDisposables.add(pageScrollRelay.subscribe {
            periodSelectRelay.accept(it)
        })
    }
    /**
     * Counterpart for the rich page, forwarding scrollingRelay into periodSelectRelay and holding
     * the subscription in richDisposables.
     */
    private val richPeriodAdapter: RankRichPeriodPagerAdapter = RankRichPeriodPagerAdapter(delegate).apply {
        richDisposables.add(scrollingRelay.subscribe {
            periodSelectRelay.accept(it)
        })
    }

    override fun getCount() = categoryList.size

    /**
     * instantiateItem returns the binding's root view as the page key, so a page matches only its
     * own view.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        LogUtil.instance.error("hwl first tab", "instantiateItem。。。。。。position" + position + "，categoryList[position]=" +categoryList[position])
        // The setup below runs only when no cached binding exists for this category, so listeners
        // and adapters are attached once even if the ViewPager destroys and recreates the page.
        var binding = bindingList[categoryList[position]]
        if (binding == null) {
            binding = MetuliveWidgetRankPeriodPagerBinding.inflate(LayoutInflater.from(container.context), container, false)
            bindingList[categoryList[position]] = binding
            // Tab labels in pager order: tabs 0, 1 and 2 correspond to the same index of the inner
            // rankList pages.
            val periods = listOf(StringsHelper.get("live_rank_day"), StringsHelper.get("live_rank_week"), StringsHelper.get("live_rank_month"))
            val rankTabAdapter = RankTabAdapter(binding.tabList.context, ArrayList(periods))
            val rankLayoutManager = LinearLayoutManager(binding.tabList.context)
            rankLayoutManager.orientation = RecyclerView.HORIZONTAL
            binding.tabList.layoutManager = rankLayoutManager
            binding.tabList.adapter = rankTabAdapter
            // A tap only moves the inner pager; the tab highlight is then updated in
            // onPageSelected.
            rankTabAdapter.itemClickListener = object : RankTabAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    binding.rankList.currentItem = position
                }
            }

            // Chosen by category string: the charm page gets periodAdapter, and any other category
            // gets richPeriodAdapter.
            binding.rankList.adapter = if (categoryList[position] == LiveRankActivity.CATEGORY_CHARM_STRING) periodAdapter else richPeriodAdapter
            binding.rankList.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int,positionOffset: Float,positionOffsetPixels: Int) {
                }

                // position here is the inner period index, not the outer category position that
                // instantiateItem received.
                override fun onPageSelected(position: Int) {
                    //0：日榜 1：周榜 2：月榜
                    val adapter = (binding.tabList.adapter as RankTabAdapter)

                    // Redraw the tabs only when the highlighted index changes, e.g. moving from 0
                    // to 1 sets selectedIndex to 1 and notifies, while a repeat callback for 1
                    // does nothing.
                    if (position >= 0 && adapter.selectedIndex != position) {
                        adapter.selectedIndex = position
                        adapter.notifyDataSetChanged()
                    }

                    if (binding.rankList.adapter is RankPeriodPagerAdapter) {
                        val pager = binding.rankList.adapter as RankPeriodPagerAdapter
                        LogUtil.instance.error("hwl charm","isParentSelect="+pager.isParentSelect+",onSelectPosition"+position+" bindingList[categoryList[position]]="+pager.bindings.get(pager.categoryList[position]))

                        // The selected period is stored on the adapter whether or not this
                        // category is the outer page in view; a fetch is attempted below only when
                        // it is.
                        pager.onSelectPosition = position

                        if (pager.isParentSelect) {
                            if (pager.bindings.get(pager.categoryList.get(position)) != null) {
                                val rankBinding = pager.bindings.get(pager.categoryList.get(position))
                                if (rankBinding != null) {
                                    val recyclerView = rankBinding.rankRecyclerView
                                    if (recyclerView != null) {
                                        val adapter = recyclerView.adapter
                                        if (adapter != null) {
                                            if (adapter is RankListAdapter) {
                                                LogUtil.instance.error("hwl charm","isParentSelect="+pager.isParentSelect+",onSelectPosition"+position+" RankListAdapter.size="+adapter.items.size+",fetchData")
                                                // Lazy first load: fetchData runs only when the
                                                // period's list binding exists and its
                                                // RankListAdapter has no items, passing the period
                                                // index and 0. Example: swiping to week (1) on a
                                                // visible charm page with an empty list calls
                                                // fetchData(1, 0); once that list holds items,
                                                // returning to it does not fetch again.
                                                if (adapter.items.isEmpty())  pager.fetchData(position, 0)
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }else if (binding.rankList.adapter is RankRichPeriodPagerAdapter) {
                        val pager = binding.rankList.adapter as RankRichPeriodPagerAdapter
                        LogUtil.instance.error("hwl spender ","isParentSelect="+pager.isParentSelect+",onSelectPosition"+position+",bindingList[categoryList[position]] ="+pager.bindingMap.get(pager.categoryList[position]))
                        pager.selectPosition = position

                        if (pager.isParentSelect) {
                            if (pager.bindingMap.get(pager.categoryList.get(position)) != null) {
                                val rankBinding = pager.bindingMap.get(pager.categoryList.get(position))
                                if (rankBinding != null) {
                                    val recyclerView = rankBinding.richListView
                                    if (recyclerView != null) {
                                        val adapter = recyclerView.adapter
                                        if (adapter != null) {
                                            if (adapter is RankRichListAdapter) {
                                                LogUtil.instance.error("hwl spender","isParentSelect="+pager.isParentSelect+",onSelectPosition"+position+" RankListAdapter.size="+adapter.items.size)
                                                // Same lazy load for the rich page, checked against
                                                // the items of its RankRichListAdapter.
                                                if (adapter.items.isEmpty())  pager.fetchData(position, 0)
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }
                }
            })

            // Gives a freshly built page its parent-selected flag from currentPosition, covering
            // pages inflated after selectPosition has already run.
            if (binding.rankList.adapter is RankPeriodPagerAdapter) {
               val pager = binding.rankList.adapter as RankPeriodPagerAdapter
                pager.onParentSelectChanged(position == currentPosition)
           }else if (binding.rankList.adapter is RankRichPeriodPagerAdapter) {
               var pager = binding.rankList.adapter as RankRichPeriodPagerAdapter
                pager.onParentSelectChanged(position == currentPosition)
           }

            // Both categories open on the same inner period index, initialPosition.
            binding.rankList.currentItem = initialPosition
        }

        // Runs for both new and cached bindings; a cached root can be added again only after
        // destroyItem has removed it from the container.
        container.addView(binding.root)
        return binding.root

    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        LogUtil.instance.error("hwl first tab", "destory。。。。。。position" + position + ",categoryList[position]=" +categoryList[position])
           // Clearing disposes the subscription that forwards this category's adapter into
           // periodSelectRelay; the cached binding and its inner adapter remain in bindingList.
           val disposables = if (categoryList[position] == LiveRankActivity.CATEGORY_CHARM_STRING) periodDisposables else richDisposables
            disposables.clear()

    }

}
