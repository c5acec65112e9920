/*
 * Shows following and fans as two swipeable pages with a tab header, backed by FollowViewModel and
 * FansViewModel scoped to this activity. The pager adapter reads the fragments list, so page 0 is
 * FollowFragment and page 1 is FansFragment. The page-change callback recolours the selected tab,
 * shows its indicator and can reload that page's data. The tab labels and back button drive the
 * pager and the activity.
 */
package com.fensara.live.biz.liv.usercenter.follow_and_fans

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.base.BindingBaseActivity
import com.fensara.live.databinding.ActivityFollowAndFansBinding
import com.fensara.live.databinding.FragmentFollowAndFansBinding
import com.fensara.live.framework.fragment.BindingBaseFragment

@Route(path = "/user/follow_and_fans")
class FollowAndFansActivity :
    BindingBaseActivity<ActivityFollowAndFansBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_follow_and_fans
    private val viewModel by lazy {
        ViewModelProvider(this).get(FollowViewModel::class.java)
    }
    private val fansViewModel by lazy {
        ViewModelProvider(this).get(FansViewModel::class.java)
    }
    private val position by lazy {
        // The starting tab comes from the position extra; without it the follow page opens.
        intent.getIntExtra("position", 0)
    }
    /**
     * One instance of each fragment is created per activity and handed out by the adapter, so the
     * list order fixes the page order.
     */
    val fragments: List<BindingBaseFragment<FragmentFollowAndFansBinding>> =
        listOf(
            FollowFragment(),
            FansFragment()
        )

    private val adapter by lazy {
        FollowAndFansPagerAdapter(this)
    }

    override fun preBind() {
        StatusBarHelper.setDarkStatusIcons(window, true)
    }

    override fun initViews() {
        binding.viewPager.adapter = adapter
    }

    override fun initObservers() {
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // The selected tab title takes the highlight colour and shows its indicator; the other
            // goes grey with its indicator hidden but still taking space.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    binding.tvFollow.setTextColor(
                        ContextCompat.getColor(
                            this@FollowAndFansActivity,
                            R.color.color_F21176
                        )
                    )
                    binding.tvFans.setTextColor(
                        ContextCompat.getColor(
                            this@FollowAndFansActivity,
                            R.color.color_333333
                        )
                    )
                    binding.followTab.visibility = View.VISIBLE
                    binding.fansTab.visibility = View.INVISIBLE
                    // The follow list is fetched again only when FollowViewModel's isLoading is
                    // set and it has no more pages; the flag is cleared first.
                    if (viewModel.isLoading && !viewModel.hasMore) {
                        viewModel.isLoading = false
                        viewModel.fetchFriendList()
                    }
                } else {
                    binding.tvFans.setTextColor(
                        ContextCompat.getColor(
                            this@FollowAndFansActivity,
                            R.color.color_F21176
                        )
                    )
                    binding.tvFollow.setTextColor(
                        ContextCompat.getColor(
                            this@FollowAndFansActivity,
                            R.color.color_333333
                        )
                    )
                    binding.fansTab.visibility = View.VISIBLE
                    binding.followTab.visibility = View.INVISIBLE
                    // The fans page reloads from page 1 only when FollowViewModel's isLoading is
                    // set and FansViewModel has already loaded once; refresh(true) also posts true
                    // to refreshing before loadMore runs.
                    if (viewModel.isLoading && !fansViewModel.firstLoad) {
                        viewModel.isLoading = false
                        fansViewModel.refresh(true)
                        fansViewModel.loadMore()
                    }
                }
            }
        })


        binding.tvFollow.setDebouncedOnClickListener {
            // 检查当前项，避免重复切换
            if (binding.viewPager.currentItem != 0) {
                binding.viewPager.currentItem = 0
            }
        }
        // Same guard as the follow label, for page 1.
        binding.tvFans.setDebouncedOnClickListener {
            if (binding.viewPager.currentItem != 1) {
                binding.viewPager.currentItem = 1
            }
        }
        // The back arrow behaves like the system back action.
        binding.ivBack.setDebouncedOnClickListener {
            onBackPressed()
        }
    }

    override fun afterInit() {
        // Set after the adapter is attached in initViews and the page callback in initObservers, so the requested tab exists;
        // onPageSelected then applies the tab colours.
        binding.viewPager.currentItem = position
    }
}
