/*
 * Shows three charm pages (weekly, daily, live data) in a ViewPager2 under a row of matching tab
 * TextViews. The view model's charmValue holds the selected index and is the single source of
 * truth. Page swipes and tab clicks both write to it. One collector reads it back to restyle the
 * tabs and move the pager. The page fragments are cached so refreshAll can reach whichever pages
 * exist.
 */
package com.live.user_center.wallet.charm_v2

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedClickListener
import com.fensara.live.databinding.FragmentAnchorCharmsBinding
import com.fensara.live.framework.fragment.BindingBaseFragment
import com.fensara.live.utils.setupViewPager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AnchorCharmsFragment : BindingBaseFragment<FragmentAnchorCharmsBinding>() {


    private val viewModel by lazy {
        ViewModelProvider(this)[AnchorCharmsViewModel::class.java]
    }

    /**
     * List order must match page positions 0..2, because the index is used both as the charmValue
     * and as the pager item. The list is lazy since binding is only ready after the view is
     * created.
     */
    private val tabList by lazy {
        listOf<TextView>(
            binding.weeklyTab,
            binding.dailyTab,
            binding.liveDataTab
        )
    }


    /**
     * These stay null until each page is first created by the adapter or restored by the fragment
     * manager. refreshAll skips pages that were never shown.
     */
    var weeklyFragment: CharmFlowWeeklyFragment? = null
    var dailyFragment: CharmFlowDailyFragment? = null
    var liveFragment: CharmFlowLiveFragment? = null
    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null


    fun refreshAll() {
        weeklyFragment?.run {
            incomeFragment.refreshFlow()
        }
        dailyFragment?.run {
            incomeFragment.refreshFlow()
        }
        liveFragment?.run {
            viewModel.refresh()
        }
    }


    override fun getLayoutId(): Int = R.layout.fragment_anchor_charms

    override fun initView() {
        val viewPager = binding.viewPager
        setupViewPager(viewPager)
        childFragmentManager.fragments.forEach {
            when (it) {
                is CharmFlowWeeklyFragment -> weeklyFragment = it
                is CharmFlowDailyFragment -> dailyFragment = it
                is CharmFlowLiveFragment -> liveFragment = it
            }
        }
        // createFragment returns a cached instance if there is one, so the adapter and refreshAll
        // work on the same fragment objects.
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 3

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> {
                        weeklyFragment ?: CharmFlowWeeklyFragment().also {
                            weeklyFragment = it
                        }
                    }
                    1 -> {
                        dailyFragment ?: CharmFlowDailyFragment().also {
                            dailyFragment = it
                        }
                    }
                    else -> {
                        liveFragment ?: CharmFlowLiveFragment().also {
                            liveFragment = it
                        }
                    }
                }
            }
        }


        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Writing only on change stops a loop with the collector, which itself calls
                // setCurrentItem and fires onPageSelected again.
                if (viewModel.charmValue.value != position) {
                    viewModel.charmValue.value = position
                }
            }
        }.also { viewPager.registerOnPageChangeCallback(it) }
    }

    override fun initListener() {
        lifecycleScope.launch {
            // Example: a tap on the daily tab sets charmValue to 1. Tab 1 turns bold pink, tabs 0
            // and 2 turn plain grey, and setCurrentItem(1) fires onPageSelected(1). That callback
            // sees the value already at 1 and writes nothing.
            viewModel.charmValue.collectLatest { currentPosition ->
                tabList.forEachIndexed { index, textView ->
                    if (currentPosition == index) {
                        textView.setTextColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.color_FF4290
                            )
                        )
                        textView.typeface = Typeface.DEFAULT_BOLD
                        textView.setBackgroundResource(R.drawable.border_ff4290_w1_r8)
                    } else {
                        textView.setTextColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.color_BFC1CA
                            )
                        )
                        textView.typeface = Typeface.DEFAULT
                        textView.setBackgroundResource(R.drawable.border_e6e7eb_w1_r8)
                    }
                }
                binding.viewPager.setCurrentItem(currentPosition)
            }
        }

        // Clicks go through the same equality guard as swipes, so tapping the current tab changes
        // nothing.
        tabList.forEachIndexed { index, textView ->
            textView.setDebouncedClickListener {
                if (viewModel.charmValue.value != index) {
                    viewModel.charmValue.value = index
                }
            }
        }


    }


    override fun onPause() {
        super.onPause()
        // The page callback is removed only when the activity is finishing. A pause for any other
        // reason keeps it registered.
        if (activity?.isFinishing == true) {
            pageChangeCallback?.run {
                binding.viewPager.unregisterOnPageChangeCallback(this)
            }
        }

    }


}
