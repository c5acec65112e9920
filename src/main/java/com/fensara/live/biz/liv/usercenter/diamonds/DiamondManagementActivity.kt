/*
 * Hosts the diamond balance screen: a header with the formatted balance and a ViewPager2 holding a
 * Google Play page and a diamond-reseller page, with clickable titles above it and an underline
 * indicator that slides between them. The reseller title, the "More" label and swiping are turned
 * on only when the user's extra info allows the reseller page. Title clicks and page swipes both
 * go through selectTab, which keeps currentPosition, the indicator and the pager in step. A
 * one-shot global-layout listener places the indicator under the first title once views have real
 * sizes.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.base.BindingBaseActivity
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.recharge.DiamondResellerFragment
import com.fensara.live.biz.live.recharge.DiamondResellerViewModel
import com.fensara.live.biz.live.recharge.GooglePlayDiamondFragment
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.web.HtmlWebViewActivity
import com.fensara.live.databinding.ActivityDiamondManagementBinding
import com.fensara.live.framework.fragment.BindingBaseFragment
import com.fensara.live.utils.appendTokenParam
import com.fensara.live.utils.dpToPixels
import io.rong.imkit.picture.tools.ScreenUtils

class DiamondManagementActivity : BindingBaseActivity<ActivityDiamondManagementBinding>() {
    private val viewModel: DiamondResellerViewModel by lazy {
        ViewModelProvider(this)[DiamondResellerViewModel::class.java]
    }

    /**
     * The adapter hands back these same instances rather than building new fragments in
     * createFragment.
     */
    private val fragmentList: List<BindingBaseFragment<out ViewDataBinding>> by lazy {
        listOf(
            GooglePlayDiamondFragment(), DiamondResellerFragment()
        )
    }

    /**
     * Index of the page the indicator currently sits under; selectTab compares against it to skip
     * repeat selections.
     */
    var currentPosition: Int = DEFAULT_INDEX

    private var layoutId: Int = R.layout.activity_diamond_management
    /**
     * Starts with only the Google Play title; initViews appends the reseller title when that page
     * is allowed, so indexes here match pager positions.
     */
    val titleList by lazy { mutableListOf<TextView>(binding.tvGooglePlay) }
    /**
     * The 0f to 0f range is a placeholder; selectTab sets real start and end offsets before each
     * start.
     */
    val indicatorAnimator by lazy {
        ObjectAnimator.ofFloat(binding.viewLine, "translationX", 0f, 0f)
    }

    val globalLayoutListener by lazy {
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first call so the initial placement runs once and later layouts
                // do not undo animated positions.
                binding.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this);

                // The indicator is one third as wide as the first title. It must be sized before
                // the offset is computed, since the offset reads its new width from the layout params.
                binding.viewLine.layoutParams = binding.viewLine.layoutParams.apply {
                    width =
                        titleList[DEFAULT_INDEX].width / 3
                }

                // Centres the indicator under the title: with a title 120 px wide at left 30 and a
                // 40 px line, offset is 60 + 30 - 20 = 70.
                val offset: Float = titleList[DEFAULT_INDEX].run {
                    width / 2 + left - binding.viewLine.layoutParams.width / 2
                }.toFloat()

                binding.viewLine.translationX = offset
            }

        }

    }

    private val pagerAdapter: FragmentStateAdapter by lazy {
        object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }
        }
    }


    override fun getLayoutId(): Int {
        return layoutId
    }


    override fun initViews() {
        StatusBarHelper.setDarkStatusIcons(window, false)
        StatusBarHelper.makeStatusBarTransparent(this@DiamondManagementActivity)
        // A limit of 2 keeps both pages alive while the other is shown.
        binding.vpRecharge.offscreenPageLimit = 2
        binding.vpRecharge.adapter = pagerAdapter

        if (LiveUserExtraInfoModel.extraInfo?.showDiamondReseller == true) {
            binding.clVpTitle.visibility = View.VISIBLE
            binding.tvTopUp.visibility = View.GONE
            (binding.tvMore.layoutParams as ConstraintLayout.LayoutParams).rightMargin =
                ScreenUtils.getScreenWidth(currentActivity) / 4 - 55.dpToPixels().toInt()

            binding.tvMore.visibility = View.VISIBLE
            titleList.add(binding.tvReseller)
        } else {
            // Without the reseller title there is only one tab to show, so swiping is blocked.
            binding.vpRecharge.isUserInputEnabled = false
        }
        if (LiveUserExtraInfoModel.extraInfo?.diamondReseller == true) {
            binding.tvTransaction.visibility = View.VISIBLE
        }

    }


    override fun onResume() {
        super.onResume()
        if (LiveUserExtraInfoModel.extraInfo?.showDiamondReseller == true) {
            // Runs on every resume, so reseller data refreshes after returning from another
            // screen.
            viewModel.fetchResellerData()
        }
    }

    @SuppressLint(value = [])
    override fun initObservers() {
        DiamondsModel.accountLiveData.observe(this) {
            val availableDiamond = it.availableDiamond
            val valueBuilder = StringBuilder(availableDiamond.toString())
            // Insert a comma every three digits, leaving a leading minus sign alone
            var index = valueBuilder.length - 3
            val minIndex = if (availableDiamond < 0L) 1 else 0
            while (index > minIndex) {
                valueBuilder.insert(index, ",")
                index -= 3
            }
            binding.tvDiamondsNum.text = valueBuilder.toString()
        }
        // The ratio is a fraction: 0.05 shows "More 5%", and toInt truncates 0.075 to 7.
        viewModel.ratio.observe(this) { discount ->
            binding.tvMore.text = "More ${(discount * 100).toInt()}%"
        }

        // Only titles already in titleList at this point get click listeners, and each uses its
        // list index as the page.
        titleList.forEachIndexed { index, textView ->
            textView.setDebouncedOnClickListener {
                selectTab(index)
            }
        }


        binding.vpRecharge.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Swipes reach selectTab here; when a title click set currentItem, this call sees
            // currentPosition already equal and returns early.
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })

        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        binding.tvTransaction.setDebouncedOnClickListener {
            // If appending the token fails, url is null and no page opens.
            val url: String? = try {
                "https://web.example/#/pages/coin_seller/home".appendTokenParam()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (url != null) {
                // Nothing opens when there is no current activity.
                currentActivity?.let { activity ->
                    val intent = Intent(activity, HtmlWebViewActivity::class.java)
                    intent.putExtra("url", url)
                    startActivity(intent)
                }
            }
        }
        binding.back.setDebouncedOnClickListener {
            finish()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0


        /**
         * Declared as a private extension, so it can use the activity's members while living in
         * the companion.
         */
        private fun DiamondManagementActivity.selectTab(index: Int) {
            if (currentPosition == index) {
                return
            }

            // Animates from the old title's centred offset to the new one's, using the same
            // centring rule as the layout listener.
            indicatorAnimator.setFloatValues(
                getIndicatorOffset(titleList[currentPosition]).toFloat(),
                getIndicatorOffset(titleList[index]).toFloat()
            )
            indicatorAnimator.duration = 500L
            indicatorAnimator.start()
            // currentPosition must be updated before setting currentItem, so the resulting
            // onPageSelected call returns early instead of animating again.
            currentPosition = index
            binding.vpRecharge.currentItem = currentPosition


        }
    }

    /**
     * Returns the translationX that centres the indicator under view; unlike the layout listener,
     * it reads the indicator's measured width.
     */
    fun getIndicatorOffset(view: View): Int {
        val itemLeft = view.left
        val itemWidth = view.width / 2
        return itemWidth + itemLeft - binding.viewLine.width / 2
    }

}
