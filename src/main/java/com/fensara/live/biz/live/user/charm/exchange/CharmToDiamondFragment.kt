/*
 * Shows a three-column grid of charm-to-diamond exchange options supplied by ExchangeVM and
 * handles a tap on one of them. When an option is tapped, the fragment checks the daily count and
 * amount caps from the VM's latest exchange response. If a cap blocks the exchange it shows an
 * inline tip; otherwise it opens a confirmation dialog whose callback asks the VM to exchange.
 * Observers are registered on the view lifecycle before loadExchangeItem runs, so the first
 * response fills the list and the remaining-quota labels.
 */
package com.fensara.live.biz.live.user.charm.exchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.mingu.live.R
import com.galderen.base.widget.setOnDebouncedOnClickListener
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.UserCharmExchangeItem
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.personal.GridDecorator
import com.fensara.live.biz.live.utils.H5UrlManager
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import com.fensara.live.databinding.FragmentCharmToDiamondBinding
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.dp
import com.fensara.live.utils.formatAmount

class CharmToDiamondFragment :BaseFragment(){

    private lateinit var binding :FragmentCharmToDiamondBinding

    private val exchangeVM by lazy { ViewModelProvider(requireActivity())[ExchangeVM::class.java] }
    /**
     * Lazy, so the listener below can refer to exchangeAdapter itself; by the time a click
     * arrives, the adapter has been created.
     */
    private val exchangeAdapter: ExchangeAdapter by lazy {
        ExchangeAdapter(
            requireContext(),
            object : BaseAdapter.ItemClickListener {
                override fun onItemClick(position: Int) {
                    // A position with no item, or an item that is not a UserCharmExchangeItem, is
                    // ignored.
                    val bean = exchangeAdapter.getItem(position) ?: return
                    //日封顶
                    val limitTip = exchangeVM.exchangeItemResp?.let {
                        if (it.showDayOptCount == true) {
                            // Null counts are read as 0, so a response that shows the count cap
                            // but sends no dayOptCount blocks every exchange. Example: dayOptCount
                            // 5 and todayOptCount 5 give 0 left, so the time-limit tip is shown.
                            val limited = (it.dayOptCount?:0)-(it.todayOptCount?:0)
                            if (limited<=0) {
                                return@let StringsHelper.getString("live_wallet_charm_flow_exchange_time_limit")
                            }
                        }
                        if (it.showDayTransformCreditCount == true) {
                            // Example: a cap of 1000 with 800 already used leaves 200, so an item
                            // whose credit is "300" gets the amount tip. A credit that does not
                            // parse counts as 0 and is never blocked by this check. The count
                            // check runs first, so its tip wins when both caps are hit.
                            val limited = ((it.dayTransformCreditCount?:0)-(it.todayTransformCreditCount?:0)).coerceAtLeast(0)
                            if (limited<(bean.credit?.toLongOrNull() ?: 0)) {
                                return@let StringsHelper.getString("live_wallet_charm_flow_exchange_amount_limit")
                            }
                        }
                        null
                    }
                    // The exchange happens only from the dialog's confirm callback, and any
                    // earlier limit tip is hidden once a dialog opens.
                    if (limitTip.isNullOrEmpty()) {
                        ExchangeConfirmDialog(
                            requireContext(),
                            bean
                        ) {
                            exchangeVM.exchangeDiamond(bean)
                        }.show()
                        binding.llLimitTip.setVisible(false)
                    } else {
                        binding.llLimitTip.setVisible(true)
                        binding.tvLimitTip.text = limitTip
                    }
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_charm_to_diamond,
            container,
            false
        )
        binding.rvCharm.layoutManager = GridLayoutManager(requireContext(),3)
        binding.rvCharm.adapter = exchangeAdapter
        // Adds 10dp of spacing between the grid cells.
        binding.rvCharm.addItemDecoration(GridDecorator(10.dp.toInt(),0))

        // Each emission replaces the whole list and refreshes both quota rows. Each row is shown
        // only when its show flag is true, and a negative remainder is shown as 0.
        exchangeVM.exchangeItemLiveData.observe(viewLifecycleOwner) {
            exchangeAdapter.setData(it?.rateList)
            if (it?.showDayOptCount == true) {
                binding.tvDailyCountLabel.text = StringsHelper.getString("daily_exchange_times")
                binding.tvDailyCount.text = ((it.dayOptCount?:0)-(it.todayOptCount?:0)).let { count->
                    if (count<0) 0 else count
                }.toString()
                binding.llLimitCount.setVisible(true)
            } else {
                binding.llLimitCount.setVisible(false)
            }
            if (it?.showDayTransformCreditCount == true) {
                binding.tvDailyAmountLabel.text = StringsHelper.getString("daily_exchange_amount")
                // Same remaining-amount arithmetic as the click check, formatted with
                // formatAmount.
                binding.tvDailyAmount.text = ((it.dayTransformCreditCount?:0)-(it.todayTransformCreditCount?:0)).let { count->
                    if (count<0) 0 else count
                }.formatAmount()
                binding.llLimitAmount.setVisible(true)
            } else {
                binding.llLimitAmount.setVisible(false)
            }
        }
        // VM messages, such as exchange results, are shown as toasts.
        exchangeVM.messageLiveData.observe(viewLifecycleOwner) {
            ToastUtils.show(it)
        }
        // The reseller entry is made visible and clickable only when the user is flagged as a
        // diamond reseller and the strategy switch is on.
        LiveUserExtraInfoModel.userInfoExtra?.takeIf { it.diamondReseller == true }?.let {
            if (LiveStrategyModel.resellerCenterEnabled) {
                binding.llDiamondReseller.visibility = View.VISIBLE
                binding.llDiamondReseller.setOnDebouncedOnClickListener {
                    HtmlWebViewAtyHolder.open(requireActivity(),"",H5UrlManager.getBuyDiamondUrl("coinExchange"))
                }
            }
        }
        exchangeVM.getExchangeItem()
        return binding.root
    }
}
