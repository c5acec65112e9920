/*
 * Shows a paged charm record list with pull-to-refresh, load-more and a day-range filter. The
 * refresh layout's callbacks set RecordVM.dayRange and call loadCharmList. Results arrive on
 * charmListLiveData, where the observer reads dayRange again to choose between replacing and
 * appending. Picking a range in CharmDaysSelectDialog stores the key on the view model and
 * restarts a refresh, so every load goes through the same delegate path.
 */
package com.fensara.live.biz.live.user.charm.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.mingu.live.R
import com.fensara.live.databinding.FragmentUserCharmRecordBinding
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.dp
import com.fensara.live.widget.DividerItemDecoration

@StabilityInferred(parameters = 0)
class CharmRecordFragment : BaseFragment(), BGARefreshLayout.BGARefreshLayoutDelegate {
    private lateinit var binding: FragmentUserCharmRecordBinding
    val viewModel by lazy { ViewModelProvider(this)[RecordVM::class.java] }
    private val adapter by lazy { UserCharmAdapter(requireContext()) }

    /**
     * Pull-down, the first beginRefreshing in onCreateView and a new range selection all land
     * here. Each resets dayRange to 1 so the next result replaces the list.
     */
    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        viewModel.dayRange = 1
        viewModel.loadCharmList()
    }

    /**
     * Each load-more raises dayRange by one before loading; for example, a refresh followed by two
     * load-mores requests with dayRange 1, 2, then 3. Returning true lets the footer show its
     * loading state until endLoadingMore runs in the observer.
     */
    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        viewModel.dayRange++
        viewModel.loadCharmList()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_user_charm_record,
                container,
                false
            )

        // The label starts at the first option's text; first() throws if dateRangeOptions is
        // empty.
        binding.searchDateText.text = viewModel.dateRangeOptions.first().second

        binding.refreshLayout.setDelegate(this)

        binding.charmRecyclerView.adapter = adapter
        binding.charmRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.charmRecyclerView.addItemDecoration(DividerItemDecoration((12.dp).toInt(), orientation = LinearLayoutManager.VERTICAL))

        binding.refreshLayout.setDelegate(this)
        val viewHolder = BGANormalRefreshViewHolder(requireContext(), true);
        viewHolder.setPullDownRefreshText(StringsHelper.getString("pull_down_refresh"))
        viewHolder.setRefreshingText(StringsHelper.getString("loading"))
        viewHolder.setReleaseRefreshText(StringsHelper.getString("release_to_refresh"))
        viewHolder.setLoadingMoreText(StringsHelper.getString("loading"))
        binding.refreshLayout.setRefreshViewHolder(viewHolder)
        // Calls back into onBGARefreshLayoutBeginRefreshing, which performs the initial load.
        binding.refreshLayout.beginRefreshing()

        // The branch reads dayRange when the result is delivered, not when it was requested, so it
        // must still match the request that produced this list. Observing with viewLifecycleOwner
        // stops delivery once the view is destroyed.
        viewModel.charmListLiveData.observe(viewLifecycleOwner) {
            // first page replaces the list, later pages are appended
            if (viewModel.dayRange == 1) {
                binding.refreshLayout.endRefreshing()
                adapter.setData(it)
            } else {
                binding.refreshLayout.endLoadingMore()
                adapter.addData(it)
            }
        }

        // Load failures surface only as a toast; the list keeps its current contents.
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner) {
            ToastUtils.show(it)
        }

        binding.searchDateText.setOnClickListener {
            showDaysDialog()
        }

        return binding.root
    }

    /**
     * A new dialog is built on every tap and gets the current selectedRangeKey for its highlight.
     * Choosing a row saves the key, shows its label and starts a refresh that reloads from
     * dayRange 1.
     */
    private fun showDaysDialog() {
        val dialog = CharmDaysSelectDialog(
            context = requireContext(),
            days = viewModel.dateRangeOptions,
            selectValue = viewModel.selectedRangeKey,
            onDaySelected = {
                viewModel.selectedRangeKey = it.first
                binding.searchDateText.text = it.second
                binding.refreshLayout.beginRefreshing()
            }
        )
        // Anchors the popup directly below the date label that opened it.
        dialog.showAsDropDown(binding.searchDateText)
    }
}
