/*
 * Shows the user's charm balance above a ViewPager2 whose pages are a record list plus optional
 * exchange, agency exchange and transfer pages, chosen from the cached extra info and a server
 * exchange item. The tab TextViews in tabs and the page fragments in fragments are two parallel
 * lists: index i of one must match index i of the other, because tab clicks use indexOf to pick a
 * page and page swipes pick a tab by position. Balance changes update the header and reload the
 * record list, and selectTab keeps tab styling and the underline in step with the pager.
 */
package com.fensara.live.biz.live.user.charm

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.app.AppConfig
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.live.user.charm.exchange.CharmToDiamondFragment
import com.fensara.live.biz.live.user.charm.exchange.ExchangeVM
import com.fensara.live.biz.live.user.charm.record.CharmRecordFragment
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.databinding.MingliveActivityUserCharmBinding
import com.fensara.live.utils.buildWebUrl
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.isRtl
import com.fensara.live.utils.openWebPage
import com.fensara.live.widget.RoundRectDrawable
import com.live.user_center.wallet.charm_v2.CharmFlowExchangeFragment
import com.live.user_center.wallet.charm_v2.CharmsTransferFragment
import com.live.user_center.wallet.charm_v2.CharmsTransferViewModel
import androidx.lifecycle.ViewModelProvider

class UserCharmActivity : BaseActivity() {

    lateinit var binding: MingliveActivityUserCharmBinding

    /**
     * Computed once, on first access, from the extra info held at that moment. A later refresh of
     * the extra info does not add or remove the transfer tab or page.
     */
    private val showTransfer by lazy {
        AppConfig.isDebug() ||
                LiveUserExtraInfoModel.extraInfo?.bindGuild == true ||
                LiveUserExtraInfoModel.extraInfo?.diamondReseller == true ||
                LiveUserExtraInfoModel.extraInfo?.businessDevelopment == true ||
                LiveUserExtraInfoModel.extraInfo?.admin == true
    }

    val recordFragment = CharmRecordFragment()

    /**
     * Holds the same page instances the adapter returns. Every later insert at index 1 must be
     * mirrored in tabs, or tabs and pages drift apart.
     */
    val fragments by lazy {
        mutableListOf<Fragment>(
            recordFragment
        ).apply {
            if (showTransfer) {
                val transferFragment = CharmsTransferFragment().apply {
                    onCompleteCallback = {
                        LiveUserExtraInfoModel.refreshExtraInfo()
                    }
                }
                add(transferFragment)
            }
        }
    }

    private val pagerAdapter by lazy { CharmPageAdapter() }

    private val exchangeVM by lazy {
        ViewModelProvider(this)[ExchangeVM::class.java]
    }

    private val charmsTransferViewModel: CharmsTransferViewModel by lazy {
        ViewModelProvider(this)[CharmsTransferViewModel::class.java]
    }

    /**
     * Evaluating this also inserts the agency page into fragments at index 1. Example with
     * transfer and guild: tabs become [detail, agency, transfer] and fragments become [record,
     * agency, transfer].
     */
    val tabs by lazy {
        val tabs = mutableListOf<TextView>(binding.btnDetail)
        if (showTransfer) {
            binding.btnTransfer.visibility = View.VISIBLE
            tabs.add(binding.btnTransfer)
        }
        if (LiveUserExtraInfoModel.extraInfo?.bindGuild == true) {
            binding.btnAgencyExchange.visibility = View.VISIBLE
            tabs.add(1, binding.btnAgencyExchange)
            fragments.add(
                1,
                CharmFlowExchangeFragment().apply {
                    onSuccessCallback = {
                        LiveUserExtraInfoModel.refreshExtraInfo()
                    }
                }
            )
        }

        tabs
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserCharmActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isImmersive = true
        // binding must be assigned here, before anything reads tabs, because the tabs initializer
        // reads binding views.
        binding = DataBindingUtil.setContentView(this, R.layout.minglive_activity_user_charm)
        binding.infoLayout.background = RoundRectDrawable.createGradient(
            Color.parseColor("#FFA2CFF8"),
            Color.parseColor("#FFB66FF1"),
            dpToPx(12)
        )
        // Shows 0 when no extra info is cached yet.
        binding.balanceValue.text =
            "${LiveUserExtraInfoModel.extraInfo?.availableCredit ?: 0}"

        binding.charmPager.adapter = pagerAdapter

        exchangeVM.exchangeItemLiveData.observe(this) {
            // The firstOrNull check means repeated emissions add the exchange page only once. It
            // also goes to index 1, so the example lists become [detail, exchange, agency,
            // transfer] and [record, exchange, agency, transfer].
            if (it != null && it.display == true) {
                //兑换页只添加一次
                val exchangeFragment =
                    fragments.firstOrNull { frag -> frag is CharmToDiamondFragment }
                if (exchangeFragment == null) {
                    tabs.add(1, binding.btnExchange.apply {
                        visibility = View.VISIBLE
                    })
                    fragments.add(1, CharmToDiamondFragment())
                    // The adapter reads fragments directly, so it must be told that the list
                    // changed.
                    pagerAdapter.notifyDataSetChanged()
                    binding.charmPager.post(UserCharmTask(this))
                }
            }
        }

        //实时显示可兑换魅力
        LiveUserExtraInfoModel.extraInfoLiveData.observe(this) {
            binding.balanceValue.text = "${it?.availableCredit ?: 0}"
            // Each balance change sends the record list back to page 1. The isAdded check skips
            // the reload while the fragment is not attached.
            recordFragment.apply {
                if (isAdded) {
                    viewModel.apply {
                        dayRange = 1
                        loadCharmList()
                    }
                }
            }
        }

        binding.btnBack.setDebouncedOnClickListener {
            finish()
        }

        binding.charmPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Passes false so that only the tab styling changes and currentItem is not set
                // again from inside the pager callback.
                selectTab(position, false)
            }
        })

        binding.btnExchange.setDebouncedOnClickListener {
            selectTab(tabs.indexOf(it), true)
        }

        binding.btnDetail.setDebouncedOnClickListener {
            selectTab(tabs.indexOf(it), true)
        }

        binding.btnAgencyExchange.setDebouncedOnClickListener {
            selectTab(
                tabs.indexOf(it), true
            )
        }

        binding.btnTransfer.setDebouncedOnClickListener {
            selectTab(tabs.indexOf(it), true)
        }

        if (LiveUserExtraInfoModel.extraInfo?.bindGuild == true) {
            binding.tvWithdraw.visibility = View.VISIBLE

            binding.tvWithdraw.setDebouncedOnClickListener {
                // If building the URL throws, the trace is printed, url becomes null and no page
                // opens.
                val url = try {
                    buildWebUrl("http://newactivity.example/agent/settle")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                url?.let {
                    openWebPage(it, this)
                }
            }
        }

        // This is usually the first read of tabs, which triggers the agency insert before the
        // exchange item loads.
        selectTab(0, false)

        exchangeVM.getExchangeItem()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the transfer info is fetched again whenever the activity
        // returns to the foreground.
        charmsTransferViewModel.fetchTransformBaseInfo()
    }

    /**
     * doScroll is true for tab clicks, which move the pager. It is false for pager callbacks,
     * which have already moved.
     */
    fun selectTab(pos: Int, doScroll: Boolean) {
        if (doScroll) {
            binding.charmPager.currentItem = pos
        }

        tabs.forEachIndexed { index, textView ->
            if (pos == index) {
                textView.textSize = 14f
                textView.typeface = Typeface.DEFAULT_BOLD
                val lp =
                    binding.lineIndicator.layoutParams as ConstraintLayout.LayoutParams

                if (binding.lineIndicator.isRtl()) {
                    // In RTL, marginStart counts from the right edge. Example: tabLayout 400, tab
                    // right 180, tab width 80, indicator 20 gives 400 - (180 - 30) = 250, so the
                    // indicator spans 130 to 150 and is centred under the tab.
                    lp.marginStart =
                        binding.tabLayout.width - (textView.right - (textView.width - binding.lineIndicator.width) / 2)
                } else {
                    //相对于parent（binding.tabLayout）
                    lp.marginStart =
                        textView.left + (textView.width - binding.lineIndicator.width) / 2
                }
                binding.lineIndicator.layoutParams = lp
            } else {
                textView.textSize = 12f
                textView.typeface = Typeface.DEFAULT
            }
        }
    }

    /**
     * Hands back the instances held in fragments rather than building new ones, so a page's index
     * is its position in that list.
     */
    inner class CharmPageAdapter : FragmentStateAdapter(this@UserCharmActivity) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun getItemId(position: Int): Long {
            return fragments[position].hashCode().toLong()
        }

        override fun containsItem(itemId: Long): Boolean {
            return fragments.any { it.hashCode().toLong() == itemId }
        }
    }

}
