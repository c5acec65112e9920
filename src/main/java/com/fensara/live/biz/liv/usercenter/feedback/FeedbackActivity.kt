/*
 * Hosts a feedback page and a report page in a ViewPager2 linked to a tab bar, and opens on the
 * page chosen by the launching intent. A report id from the intent, if present, is pushed into the
 * report view model. Results from launched activities go to the uploader of the view model that
 * matches the page now shown.
 */
package com.fensara.live.biz.liv.usercenter.feedback

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.widget.setOnDebouncedClickListener
import com.fensara.live.base.BindingBaseActivity
import com.fensara.live.databinding.ActivityFeedbackBinding

class FeedbackActivity : BindingBaseActivity<ActivityFeedbackBinding>() {

    private var layoutId: Int = R.layout.activity_feedback

    /**
     * Page order for both the adapter and onActivityResult comes from this HashMap's value
     * iteration, not from the order written here.
     */
    private val pages: HashMap<String, Fragment> by lazy {
        hashMapOf(
            "Feedback" to FeedbackFragment(),
            "Report" to ReportFragment()
        )
    }

    /**
     * Clamped to valid page positions: with two pages an extra of 5 becomes 1, -1 becomes 0, and a
     * missing extra gives 0.
     */
    private val initialIndex: Int by lazy {
        intent.getIntExtra("index", 0).coerceIn(0, pages.size - 1)
    }

    private val reportId: String? by lazy {
        intent.getStringExtra("reportId")
    }

    private val feedbackViewModel: FeedbackViewModel by lazy {
        ViewModelProvider(this)[FeedbackViewModel::class.java]
    }

    private val reportViewModel: ReportViewModel by lazy {
        ViewModelProvider(this)[ReportViewModel::class.java]
    }

    override fun initViews() {
        binding.feedbackPager.apply {
            adapter = object : FragmentStateAdapter(this@FeedbackActivity) {
                override fun getItemCount() = pages.size
                // Returns the prebuilt instance rather than a new fragment on each call.
                override fun createFragment(position: Int): Fragment =
                    pages.values.toTypedArray()[position]
            }
        }
        // The empty configure callback leaves tab labels unset, so the mediator only keeps the tab
        // count and selection in step with the pager.
        TabLayoutMediator(binding.tabLayout, binding.feedbackPager, { _, _ -> }).attach()
        binding.feedbackPager.offscreenPageLimit = 2
        binding.feedbackPager.setCurrentItem(initialIndex)
        if (!reportId.isNullOrEmpty()) {
            reportViewModel.userId.value = reportId.toString()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picks the view model by the type of the page now shown; a null uploader drops the
        // result.
        when (val fragment = pages.values.elementAt(binding.feedbackPager.currentItem)) {
            is FeedbackFragment -> {
                feedbackViewModel.uploader?.onActivityResult(
                    requestCode,
                    data,
                    feedbackViewModel.buildPhotoRequestFile()
                )
            }
            is ReportFragment -> {
                reportViewModel.uploader?.onActivityResult(
                    requestCode, data, reportViewModel.buildRequestFile()
                )
            }
        }
    }

    override fun initObservers() {
        binding.ivBack.setOnDebouncedClickListener {
            finish()
        }
    }

    override fun preBind() {
        StatusBarHelper.setLightStatusBar(window, true)
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
    }

    override fun getLayoutId(): Int = layoutId
}
