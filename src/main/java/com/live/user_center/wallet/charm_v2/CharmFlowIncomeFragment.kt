/*
 * Shows a user's charm income flow as a list, with total income and total withdrawn amounts, for a
 * time window passed in as fragment arguments. onViewCreated sets up the list, the pull-to-refresh
 * layout and a shared empty/error panel. It then collects the ViewModel's flows in the view's lifecycleScope
 * and writes each emission into the views. A pull-down sets LoadStateHelper to LOADING and asks
 * the ViewModel to refresh. Each loadingState emission moves the helper to NOT_LOADING or ERROR,
 * and the helper's callbacks decide what the empty/error panel shows.
 */
package com.live.user_center.wallet.charm_v2

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.live.user_center.wallet.charm_v2.adapter.IncomeAdapter
import com.live.util.LoadStateHelper
import com.mingu.live.R
import com.fensara.live.App
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.databinding.MetuliveFragmentCharmFlowIncomeBinding
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.formatAmount
import com.fensara.live.widget.DividerItemDecoration

import kotlin.LazyThreadSafetyMode
import kotlin.lazy

import kotlinx.coroutines.launch

class CharmFlowIncomeFragment : BaseFragment() {
    /**
     * These lateinit views and the adapter are assigned only in onViewCreated, so reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var listAdapter: IncomeAdapter
    private lateinit var tvEmptyOrError: TextView
    private lateinit var layoutEmptyOrError: ViewGroup
    private lateinit var ivEmptyOrError: ImageView
    private lateinit var tvTotalIncome: TextView
    private lateinit var tvTotalWithdraw: TextView
    private lateinit var refreshLayout: BGARefreshLayout

    /**
     * The ViewModel is scoped to this fragment and created, without synchronization, on first
     * access from the refresh delegate, a collector or refreshFlow.
     */
    private val viewModel: CharmFlowIncomeFragmentVM by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(CharmFlowIncomeFragmentVM::class.java)
    }
    /**
     * This stays null until onViewCreated assigns it, and callers use safe calls, so state changes
     * requested before then are dropped.
     */
    private var loadStateHelper: LoadStateHelper? = null

    companion object {
        /**
         * The user id is stored under the key "type", and onViewCreated reads it back from that
         * same key into viewModel.uid.
         */
        fun newInstance(start: Long, end: Long, userId: String) = CharmFlowIncomeFragment().apply {
            val bundle = Bundle().apply {
                putLong("start", start)
                putLong("end", end)
                putString("type", userId)

            }
            arguments = bundle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass result is ignored, and the data-bound root is inflated with attachToRoot
        // false because the fragment manager attaches it.
        super.onCreateView(inflater, container, savedInstanceState)
        return DataBindingUtil.inflate<MetuliveFragmentCharmFlowIncomeBinding>(
            inflater,
            R.layout.metulive_fragment_charm_flow_income,
            container,
            false
        ).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rv_flow).apply {
            layoutManager = LinearLayoutManager(context)
            listAdapter = IncomeAdapter()
            adapter = listAdapter
            // Adds a 6 dp divider between rows.
            addItemDecoration(
                DividerItemDecoration(
                    6.dpToPx().toInt(), true
                )
            )
        }
        refreshLayout = view.findViewById(R.id.refreshLayout)
        refreshLayout.setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
            override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
                loadStateHelper?.state = LoadStateHelper.LoadState.LOADING;
                viewModel.refreshFlow()
            }

            // Returning false declines load-more, so the list only reloads as a whole through
            // pull-down.
            override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
                return false
            }

        })
        // requires the application instance before building the refresh header
        App.app!!.resources
        refreshLayout.setRefreshViewHolder(BGANormalRefreshViewHolder(App.app, false).apply {
            setPullDownRefreshText(StringsHelper.getString("pull_down_refresh"))
            setLoadingMoreText(StringsHelper.getString("loading"))
            setReleaseRefreshText(StringsHelper.getString("release_to_refresh"))
            setRefreshingText(StringsHelper.getString("loading"))
        })
        tvTotalIncome = view.findViewById(R.id.tv_total_income_value)
        tvTotalWithdraw = view.findViewById(R.id.tv_total_withdraw_value)
        layoutEmptyOrError = view.findViewById(R.id.layout_empty_or_error)
        ivEmptyOrError = view.findViewById(R.id.iv_empty)
        tvEmptyOrError = view.findViewById<TextView>(io.rong.imkit.R.id.tv_empty).apply {
            textSize = 14f
            setTextColor(0xFFE1E1E1.toInt())
        }
        val helper = LoadStateHelper()
        // On error the panel shows the no-internet image. The tint is cleared so the drawable
        // keeps its own colors, undoing the tint the idle callback may have set.
        helper.errorCallback = {
            layoutEmptyOrError.setVisibleOrGone(true)
            tvEmptyOrError.text = StringsHelper.getString("list_no_internet")
            ivEmptyOrError.setImageResource(R.drawable.metulive_ic_default_list_no_internet)
            ivEmptyOrError.imageTintList = null
        }
        // The panel shows only when the adapter is empty. For example, 0 items shows the tinted
        // "no more data" image, while 5 items hides the panel.
        helper.idleCallback = {
            val empty = listAdapter.itemCount == 0
            layoutEmptyOrError.setVisibleOrGone(empty)
            if (empty) {
                tvEmptyOrError.text = StringsHelper.getString("no_more_data")
                ivEmptyOrError.setImageResource(R.drawable.metulive_ic_empty_default_white)
                ivEmptyOrError.imageTintList = ColorStateList.valueOf(0xFFE1E1E1.toInt())
            }
        }
        loadStateHelper = helper
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.incomeList.collect {
                listAdapter.setList(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // true moves the helper to NOT_LOADING, which runs the idle callback, and false moves
            // it to ERROR, which runs the error callback.
            viewModel.loadingState.collect {
                refreshLayout.endRefreshing()
                if (it) {
                    loadStateHelper?.state = LoadStateHelper.LoadState.NOT_LOADING
                } else {
                    loadStateHelper?.state = LoadStateHelper.LoadState.ERROR
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.refreshEvent.collect {
                refreshLayout.beginRefreshing()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.totalCreditFlow.collect {
                // Both totals are formatted with formatAmount(false) and replaced on every
                // emission.
                tvTotalIncome.text = it.formatAmount(false)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.withdrawCreditFlow.collect {
                tvTotalWithdraw.text = it.formatAmount(false)
            }
        }
        // The arguments are handed over only after all collectors are launched. A missing "type"
        // gives an empty uid, and missing times read as 0 from getLong.
        arguments?.let {
            viewModel.uid = it.getString("type") ?: ""
            viewModel.setTime(
                it.getLong("start"),
                it.getLong("end")
            )
        }
    }

    /**
     * Lets an owner trigger a reload directly. Unlike pull-down, it does not set the LOADING state
     * first.
     */
    fun refreshFlow() {
        viewModel.refreshFlow()
    }

}
