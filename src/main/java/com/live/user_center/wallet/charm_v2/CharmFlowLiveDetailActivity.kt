/*
 * Shows the charm-flow detail of one live session: a header built from intent extras (title, time
 * range, signed total with an inline charm icon) and a pull-to-refresh list fed by
 * CharmFlowLiveDetailActivityVM. Refresh and load-more gestures call the view model, and two
 * coroutines collect its result flows, push viewModel.details into the adapter and end the
 * matching spinner. LoadStateHelper then picks between the list, an empty view and an error view.
 * The first load starts from the final beginRefreshing call, after every view, callback and
 * collector is wired.
 */
package com.live.user_center.wallet.charm_v2

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.live.chat_pad.widget.DrawableSpan
import com.live.user_center.wallet.charm_v2.adapter.LiveDetailAdapter
import com.live.util.LoadStateHelper
import com.mingu.live.R
import com.fensara.live.App
import com.fensara.live.base.BaseActivity
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.databinding.MetuliveActivityCharmFlowLiveDetailBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dp
import com.fensara.live.utils.sp
import com.fensara.live.widget.DividerItemDecoration
import com.galderen.base.device.StatusBarHelper
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch

class CharmFlowLiveDetailActivity : BaseActivity() {
    /**
     * NONE mode is enough because the view model is only read on the main thread;
     * ViewModelProvider returns the same instance across configuration changes.
     */
    private val viewModel: CharmFlowLiveDetailActivityVM by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(CharmFlowLiveDetailActivityVM::class.java)
    }
    /**
     * Nullable, so refresh callbacks that fire before it is built skip the state change instead of
     * crashing.
     */
    private var loadStateHelper: LoadStateHelper? = null
    /**
     * Assigned inside the refresh layout's setup block and used later by both collectors and the
     * final beginRefreshing call.
     */
    private lateinit var refreshLayout: BGARefreshLayout
    private lateinit var listAdapter: LiveDetailAdapter

    private lateinit var layoutEmptyOrError: ViewGroup
    private lateinit var ivEmptyOrError: ImageView
    private lateinit var tvEmptyOrError: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setImmersive(this, true)

        StatusBarHelper.setLightMode(window, true)
        StatusBarHelper.setTransparent(this)

        DataBindingUtil.setContentView<MetuliveActivityCharmFlowLiveDetailBinding>(
            this,
            R.layout.metulive_activity_charm_flow_live_detail
        )

        findViewById<View>(R.id.iv_back).run {
            setOnClickListener { finish() }
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Adds the status bar height because the window is drawn transparent under it, so
                // the back button would otherwise sit beneath the status bar.
                topMargin += StatusBarHelper.getStatusBarHeight(context)
            }
        }

        findViewById<TextView>(R.id.title_tv).text = intent.getStringExtra("key_title") ?: ""
        // A missing extra defaults to 0, which formats as the epoch instead of failing.
        val createTime = intent.getLongExtra("key_create_time", 0L)
        val closeTime = intent.getLongExtra("key_close_time", 0L)
        findViewById<TextView>(R.id.tv_time).text =
            SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC+0")
            }.let {
                "${it.format(createTime)} - ${it.format(closeTime)}"
            }

        // The total's text comes from a string resource, and only its first "%s" is styled; if the
        // placeholder is absent, the label keeps its layout text.
        findViewById<TextView>(R.id.tv_total).let {
            val resString = StringsHelper.getString("live_wallet_charm_flow_live_detail_total")
            val placeholderIndex = resString.indexOf("%s")
            if (placeholderIndex != -1) {
                // Forces a sign on every value: 1234 becomes "+1,234" in an English locale, -50
                // becomes "-50" and 0 becomes "+0".
                val format = DecimalFormat().apply {
                    positivePrefix = "+"
                    negativePrefix = "-"
                }
                val total = format.format(intent.getLongExtra("key_total", 0L))
                // Every "%s" is replaced, but placeholderIndex points at the first one. That
                // number now starts there: with "Total %s" and "+1,234", it spans indexes 6 to 12.
                val spannable = SpannableStringBuilder(resString.replace("%s", total))
                // The three value spans are EXCLUSIVE_EXCLUSIVE, so the "i" inserted at their
                // start is not absorbed and they shift right with the number, to 7 to 13 in the
                // example.
                spannable.setSpan(
                    ForegroundColorSpan(-8633606),
                    placeholderIndex,
                    placeholderIndex + total.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    placeholderIndex,
                    placeholderIndex + total.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    AbsoluteSizeSpan(16.sp.toInt(), false),
                    placeholderIndex,
                    placeholderIndex + total.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Placeholder character replaced by the charm icon
                spannable.insert(placeholderIndex, "i")
                // Covers only the inserted character at placeholderIndex, so the drawable is drawn
                // in its place just before the number.
                spannable.setSpan(
                    DrawableSpan(
                        ContextCompat.getDrawable(
                            it.context,
                            R.drawable.ic_charming_value
                        )
                    ),
                    placeholderIndex,
                    placeholderIndex + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                it.text = spannable
            }
        }

        findViewById<RecyclerView>(R.id.rv_flow_live).run {
            layoutManager = LinearLayoutManager(context)
            // The adapter starts empty and is kept in listAdapter so the collectors can feed it
            // later.
            adapter = LiveDetailAdapter(ArrayList()).also { listAdapter = it }
            addItemDecoration(DividerItemDecoration(6.dp.toInt()))
        }

        findViewById<BGARefreshLayout>(R.id.refreshLayout).run {
            setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
                override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
                    // Marks loading before asking for new data; the refresh collector later moves
                    // the state to NOT_LOADING or ERROR.
                    loadStateHelper?.state = LoadStateHelper.LoadState.LOADING
                    viewModel.refreshFlow()
                }

                override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
                    val vm = viewModel
                    // Returning false when the view model reports no more pages tells the layout
                    // not to start a load-more, so no request is made.
                    return if (!vm.hasMore) {
                        false
                    } else {
                        vm.loadMoreFlow()
                        true
                    }
                }
            })
            App.app!!.resources
            setRefreshViewHolder(
                BGANormalRefreshViewHolder(App.app, true).apply {
                    setPullDownRefreshText(StringsHelper.getString("pull_down_refresh"))
                    setRefreshingText(StringsHelper.getString("loading"))
                    setReleaseRefreshText(StringsHelper.getString("release_to_refresh"))
                    setLoadingMoreText(StringsHelper.getString("loading"))
                }
            )
            refreshLayout = this
        }

        layoutEmptyOrError = findViewById(R.id.layout_empty_or_error)
        ivEmptyOrError = findViewById(R.id.iv_empty)
        tvEmptyOrError = findViewById<TextView>(io.rong.imkit.R.id.tv_empty).apply {
            textSize = 14f
            setTextColor(0xffe1e1e1.toInt())
        }

        // The error callback always shows the no-network view. The idle callback only shows the
        // empty view when the adapter holds no rows, so it depends on the adapter being updated
        // first.
        loadStateHelper = LoadStateHelper().apply {
            errorCallback = {
                layoutEmptyOrError.setVisible(true)
                tvEmptyOrError.text = StringsHelper.getString("list_no_internet")
                ivEmptyOrError.setImageResource(R.drawable.metulive_ic_default_list_no_internet)
                ivEmptyOrError.imageTintList = null
            }
            idleCallback = {
                val showEmpty = listAdapter.itemCount == 0
                layoutEmptyOrError.setVisible(showEmpty)
                if (showEmpty) {
                    tvEmptyOrError.text = StringsHelper.getString("no_more_data")
                    ivEmptyOrError.setImageResource(R.drawable.metulive_ic_empty_default_white)
                    ivEmptyOrError.imageTintList = ColorStateList.valueOf(0xffe1e1e1.toInt())
                }
            }
        }

        // Set before the first refresh at the end of onCreate, so the initial request already has
        // the live id.
        viewModel.liveId = intent.getStringExtra("key_channelId")

        // Each refresh result stops the spinner, then hands the current details to
        // listAdapter.setList even on failure, and only then sets the state. That order lets the idle
        // check see the new item count.
        lifecycleScope.launch {
            viewModel.refreshResult.collect {
                refreshLayout.endRefreshing()
                val details = viewModel.details.value
                listAdapter.setList(details)
                when (it) {
                    true -> loadStateHelper?.state = LoadStateHelper.LoadState.NOT_LOADING
                    false -> loadStateHelper?.state = LoadStateHelper.LoadState.ERROR
                }
            }
        }
        // A failed load-more only stops the footer spinner; the list is updated only when the
        // result is true.
        lifecycleScope.launch {
            viewModel.loadMoreResult.collect {
                refreshLayout.endLoadingMore()
                val details = viewModel.details.value
                when (it) {
                    true -> listAdapter.setList(details)
                    else -> {}
                }
            }
        }

        // Must stay last: it triggers the delegate's refresh, which needs the view model id, the
        // load-state helper and both collectors already in place.
        refreshLayout.beginRefreshing()
    }

    companion object
}
