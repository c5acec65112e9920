/*
 * Hosts the anchor's charm wallet: a header with today, total, available and withdrawn charm
 * figures, a ban notice, and a pager of charm pages. Pages live in a string-keyed map that both
 * the pager adapter and the callbacks read. "Charms" and "Exchange" are always present, and
 * "Transfer" is added once the transfer view model reports it may be shown. The two view models
 * are asked for fresh data in onStart, and their flows, collected from onCreate, redraw the header
 * and adjust the pages. Exchange or transfer completion reloads the totals and refreshes the
 * charms fragment.
 */
package com.live.user_center.wallet.charm_v2

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.live.chat_pad.widget.DrawableSpan
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.liv.usercenter.diamonds.DiamondRecordActivity
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.utils.locked.AreaLockedManager
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import com.fensara.live.databinding.ActivityAnchorWalletCharm2Binding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.formatNumber
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.text.DecimalFormat

/**
 * 主播钱包魅力值主页
 */
class AnchorWalletCharmActivityV2 : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(context, AnchorWalletCharmActivityV2::class.java)
            )
        }

        /**
         * Passes transferUserId as an extra; once the Transfer page is added, a non-empty id
         * becomes the transfer target and that page is selected, while null or empty leaves the
         * pager where it was.
         */
        @JvmStatic
        fun startWithTransferUserId(context: Context, transferUserId: String?) {
            context.startActivity(
                Intent(context, AnchorWalletCharmActivityV2::class.java).apply {
                    putExtra("transferUserId", transferUserId)
                },
            )
        }
    }

    /**
     * Assigned in onCreate by setContentView; reading it earlier throws because it is lateinit.
     */
    internal lateinit var binding: ActivityAnchorWalletCharm2Binding

    private val viewModel by lazy {
        ViewModelProvider(this)[AnchorWalletCharmActivityV2VM::class.java]
    }
    private val charmsTransferViewModel by lazy {
        ViewModelProvider(this)[CharmsTransferViewModel::class.java]
    }

    /**
     * The Charms page of a fresh start. After a recreation the pager shows the restored instance
     * instead, so completion callbacks refresh whichever AnchorCharmsFragment is attached.
     */
    val charmsFragment = AnchorCharmsFragment()

    /**
     * The adapter reads pages by position through the map's values and uses the map size as the
     * count, so adding an entry requires notifyDataSetChanged to show it.
     */
    private val pages by lazy {
        linkedMapOf<String, Fragment>(
            "Charms" to charmsFragment,
            "Exchange" to CharmFlowExchangeFragment(),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every page the pager attaches, new or restored after recreation, gets the completion callbacks.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            (fragment as? CharmFlowExchangeFragment)?.onSuccessCallback = { onBalanceChanged() }
            (fragment as? CharmsTransferFragment)?.onCompleteCallback = { onBalanceChanged() }
        }
        super.onCreate(savedInstanceState)
        customStatusBar = true
        StatusBarHelper.setTranslucentStatus(window, true)
        StatusBarHelper.setStatusBarLightMode(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_anchor_wallet_charm_2)
        // createFragment walks the values to the requested index rather than indexing by key.
        binding.charmPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return pages.values.elementAt(position)
            }

            override fun getItemCount(): Int {
                return pages.size
            }
        }
        binding.charmPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 选中页对应的 Tab 文字加粗，其余恢复常规
                for (i in 0 until binding.charmTabs.tabCount) {
                    // customView may be null; a null is not a TextView, so such tabs are skipped
                    // without error.
                    binding.charmTabs.getTabAt(i)?.customView.let {
                        if (it is TextView) {
                            it.typeface = if (position == i) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                        }
                    }
                }
            }
        })
        // attach makes the tab count and selection follow the pager adapter, including after the
        // Transfer page is added.
        TabLayoutMediator(binding.charmTabs, binding.charmPager) { tab, position ->
        }.attach()


        binding.charmPager.setCurrentItem(0)

        val bgSecondary = findViewById<ImageView>(R.id.iv_bg_secondary)
        bgSecondary.setImageDrawable(GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                bgSecondary.context.getColor(R.color.live_charm_detail_2_bg_secondary_top),
                bgSecondary.context.getColor(R.color.live_charm_detail_2_bg_secondary_bottom)
            )
        ))

        // The transactions entry is visible and underlined only while the area feature is enabled;
        // otherwise it is gone and has no click handler.
        findViewById<TextView>(R.id.btn_menu).apply {
            if (AreaLockedManager.getFeature().isUnlocked()) {
                visibility = View.VISIBLE
                paint.flags = Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener {
                    context.startActivity(Intent(context, DiamondRecordActivity::class.java))
                }
            } else {
                visibility = View.GONE
            }
        }

        binding.backIcon.apply {
            setOnClickListener {
                finish()
            }

            // The translucent status bar lets content draw beneath it, so the back icon is pushed
            // down by the bar height; this runs once in onCreate, and running it again would add
            // the height twice.
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin += StatusBarHelper.getStatusBarHeight(context)
            }
        }


        binding.inappropriateHint.apply {
            setDebouncedOnClickListener {
                lifecycleScope.launch {
                    // fetchLiveNormalize suspends on the lifecycle scope; if it returns null or
                    // has no detailUrl, nothing opens.
                    viewModel.fetchLiveNormalize()?.detailUrl?.let {
                        HtmlWebViewAtyHolder.open(this@AnchorWalletCharmActivityV2, "", it)
                    }
                }
            }
            text = StringsHelper.getString("live_inappropriate_videolive_scroll")
            textBtn = StringsHelper.getString("check")
        }

        binding.tvFrozen.apply {
            text = StringsHelper.getString("frozen")
            setDebouncedOnClickListener {
                lifecycleScope.launch {
                    viewModel.fetchLiveNormalize()?.detailUrl?.let {
                        HtmlWebViewAtyHolder.open(this@AnchorWalletCharmActivityV2, "", it)
                    }
                }
            }
        }
        binding.groupExchange.setVisibleOrGone(true)
        findViewById<View>(R.id.v_bg_layout_exchange).setOnClickListener {
            val intent = Intent(this, BigCoinExchangeAty::class.java)
            startActivity(intent)
        }

        // 可转增时添加 Transfer 转增页面
        lifecycleScope.launch {
            // collectLatest cancels an unfinished block when a newer value arrives; only an
            // emission whose show is true touches the pages.
            charmsTransferViewModel.transformBaseInfo.collectLatest {
                if (it?.show == true) {
                    // put with the same key replaces any earlier Transfer fragment, so the map
                    // holds at most one.
                    pages.put("Transfer", CharmsTransferFragment())
                    binding.charmPager.adapter?.notifyDataSetChanged()
                    // 带 transferUserId 进来的话，自动切到 Transfer 转增页面
                    val transferUserId = intent.getStringExtra("transferUserId")
                    if (!transferUserId.isNullOrEmpty()) {
                        charmsTransferViewModel.targetUid.value = transferUserId
                        // indexOfFirst finds the Transfer fragment's position in the current value
                        // order instead of assuming it is last.
                        binding.charmPager.setCurrentItem(pages.values.indexOfFirst { it is CharmsTransferFragment })
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.summaryFlow.collect { totalEntity ->
                val decimalFormat = DecimalFormat().apply {
                    negativePrefix = "-"
                }

                binding.todayValue.text = decimalFormat.format(totalEntity.todayCredit ?: 0)

                binding.totalValue.text = decimalFormat.format(totalEntity.totalCredit ?: 0)

                // Settling charms count toward the available figure: available 100 with settling
                // 20 shows 120, and a null on either side counts as 0.
                binding.availableValue.text = decimalFormat.format((totalEntity.availableCredit ?: 0) + (totalEntity.settling ?: 0))

                binding.withdrawValue.text = decimalFormat.format(totalEntity.withdrawCredit ?: 0)

            // Only a null settling hides the label; a settling of 0 still shows it.
            if (totalEntity.settling == null) {
                binding.tvSettling.setVisibleOrGone(false)
            } else {
                binding.tvSettling.setVisibleOrGone(true)
                binding.tvSettling.text = SpannableStringBuilder().apply {
                        append(StringsHelper.getString("live_wallet_charm_settling"))
                        val start = length
                        // The single "i" is a placeholder character that the drawable span covers
                        // from start to length, so the icon sits between the label text and the
                        // number.
                        append("i")
                        val drawable = ContextCompat.getDrawable(binding.tvSettling.context, R.drawable.ic_charming_value)
                        setSpan(DrawableSpan(drawable), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        // The !! relies on the null check above.
                        append(totalEntity.settling!!.formatNumber(false))
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.banInfoFlow.collect {
                // A null ban is treated as not banned, so both the hint and the frozen label are
                // hidden.
                val showBan = it.ban == true

                binding.inappropriateHint.visibility = if (showBan) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                binding.tvFrozen.visibility = if (showBan) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * Runs on every return to the foreground, for example after coming back from the exchange or
     * transactions screen, so the header and transfer availability are reloaded; results arrive
     * through the flows collected in onCreate.
     */
    override fun onStart() {
        super.onStart()

        viewModel.getCreditTotal()
        charmsTransferViewModel.fetchTransformBaseInfo()
    }

    private fun onBalanceChanged() {
        viewModel.getCreditTotal()
        supportFragmentManager.fragments.filterIsInstance<AnchorCharmsFragment>().forEach { it.refreshAll() }
    }

    /**
     * Returns a fixed name for this screen.
     */
    override fun getPageName(): String {
        return "charm_income_stay"
    }
}
