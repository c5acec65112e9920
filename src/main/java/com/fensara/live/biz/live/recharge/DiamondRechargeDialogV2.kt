/*
 * Shows a bottom-anchored recharge dialog with a two-page ViewPager2 (a Google Play diamond page
 * and a reseller page), tab titles and a sliding underline indicator. The reseller title, the
 * percentage label and swiping are enabled only when the user's extra info sets
 * showDiamondReseller. Tab clicks and page swipes both go through selectTab, which animates the
 * indicator and keeps the pager in step. An activity-scoped view model, shared with the pages,
 * drives dismissal and the percentage label, and reseller data is refetched on every resume.
 */
package com.fensara.live.biz.live.recharge

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.databinding.DialogDiamondRechargeV2Binding
import com.fensara.live.framework.fragment.BindingBaseFragment
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.formatCompactNumber
import io.rong.imkit.picture.tools.ScreenUtils

class DiamondRechargeDialogV2 : DialogFragment() {

    lateinit var binding: DialogDiamondRechargeV2Binding

    /**
     * Index of the title the indicator sits under; selectTab compares against it, so choosing the
     * same tab again does nothing.
     */
    var currentPosition: Int = START_INDEX

    private val fragmentList: List<BindingBaseFragment<out ViewDataBinding>> by lazy {
        listOf(GooglePlayDiamondFragment(), DiamondResellerFragment())
    }

    /**
     * Starts with only the Google Play title; the reseller title is appended in onCreateView, so
     * list indices match pager positions.
     */
    val titleList: MutableList<TextView> by lazy {
        mutableListOf(binding.tvGooglePlay)
    }


    private val adapter: FragmentStateAdapter by lazy {
        object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragmentList.size
            override fun createFragment(position: Int) = fragmentList[position]
        }
    }

    /**
     * Built with placeholder values of 0 to 0; selectTab sets the real start and end before each
     * run, reusing this one animator.
     */
    val indicatorAnimator by lazy {
        ObjectAnimator.ofFloat(binding.viewLine, "translationX", 0f, 0f)
    }

    val layoutListener: ViewTreeObserver.OnGlobalLayoutListener by lazy {
        IndicatorLayoutListener(this)
    }

    private val viewModel: DiamondResellerViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DiamondResellerViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_diamond_recharge_v2, container, false
        )
        // Reset before the observer below attaches, because the activity-scoped model may still
        // hold true from an earlier dialog, and a true value delivered on attach would dismiss
        // this dialog at once.
        viewModel.dismissLiveData.value = false
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        // Keeps both pages alive instead of recreating them when switching tabs.
        binding.vpRecharge.offscreenPageLimit = 2
        binding.vpRecharge.adapter = adapter

        val liveUserExtraInfo = LiveUserExtraInfoModel.extraInfo
        if (liveUserExtraInfo?.showDiamondReseller == true) {
            binding.clTitle.visibility = View.VISIBLE
            binding.viewDivider.visibility = View.VISIBLE
            val lp = binding.tvMore.layoutParams as ConstraintLayout.LayoutParams
            // Example: on a 1080 px wide screen at density 3, the margin is 270 minus 165 px,
            // giving 105 px.
            lp.rightMargin = ScreenUtils.getScreenWidth(context) / 4 - 55.dpToPixels().toInt()
            binding.tvMore.visibility = View.VISIBLE
            titleList.add(binding.tvReseller)
        } else {
            // Without the reseller title, swiping is turned off so the pager stays on the first
            // page.
            binding.vpRecharge.isUserInputEnabled = false
        }

        DiamondsModel.accountLiveData.observe(viewLifecycleOwner) {
            binding.tvDiamondsNum.text = formatCompactNumber(it.availableDiamond)
        }

        viewModel.dismissLiveData.observe(viewLifecycleOwner) {
            if (it) dismiss()
        }

        viewModel.ratio.observe(viewLifecycleOwner) {
            // A ratio of 0.15 shows "More 15%"; the value is truncated, not rounded.
            binding.tvMore.text = "More ${(it * 100).toInt()}%"
        }

        titleList.forEachIndexed { index, tv ->
            tv.setDebouncedOnClickListener {
                selectTab(index)
            }
        }
        // After a click, selectTab has already updated currentPosition, so this callback receives
        // an equal position and does not animate again.
        binding.vpRecharge.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val liveUserExtraInfo = LiveUserExtraInfoModel.extraInfo
        if (liveUserExtraInfo?.showDiamondReseller == true) {
            // Runs on every resume, so reseller data is refreshed when the user returns to the
            // dialog.
            viewModel.fetchResellerData()
        }
    }


    private fun selectTab(position: Int) {
        if (currentPosition != position) {
            indicatorAnimator.setFloatValues(
                computeIndicatorOffset(titleList[currentPosition]).toFloat(),
                computeIndicatorOffset(titleList[position]).toFloat()
            )
            indicatorAnimator.duration = 500
            indicatorAnimator.start()
            currentPosition = position
            binding.vpRecharge.currentItem = position
        }
    }


    /**
     * 计算指示器横向偏移位置
     */
    fun computeIndicatorOffset(textView: View): Int {
        // Example: a title at left 100 px and 200 px wide has its center at 200; with a 40 px
        // line, this returns 180.
        val tvCenter = textView.left + (textView.width / 2)
        return tvCenter - binding.viewLine.width / 2
    }


    companion object {
        private const val START_INDEX = 0
    }
}
