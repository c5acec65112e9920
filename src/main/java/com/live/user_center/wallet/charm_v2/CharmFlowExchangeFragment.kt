/*
 * Shows the charm-to-diamond exchange screen, where the user either taps a preset tier from a
 * three-column grid or types a custom charm amount, and then confirms an exchange. The
 * configuration comes from the fragment arguments or from `viewModel.getExchangeList()`. Its
 * observer fills the tier list, the input hint, the daily-limit counters and the optional balance.
 * The exchange button runs the limit, minimum and multiple checks in a fixed order and opens a
 * confirmation dialog; only that dialog's callback calls `viewModel.exchange`. Validation failures
 * go into `viewModel.resultState`, which a single collector turns into the inline error tip or the
 * limit tip.
 */
package com.live.user_center.wallet.charm_v2

import android.os.Build
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.live.bean.CharmExchangeConfig
import com.live.bean.CharmFlowExchangeLevel
import com.live.chat_pad.widget.DrawableSpan
import com.live.user_center.wallet.charm_v2.exchange.CharmFlowExchangeActivityVM
import com.live.user_center.wallet.charm_v2.exchange.ExchangeConfirmV2Dialog
import com.live.user_center.wallet.charm_v2.exchange.ExchangeHistory
import com.live.user_center.wallet.charm_v2.exchange.adapter.ExchangeLevelAdapter
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.recharge.ExchangeDiamondDialogVM
import com.fensara.live.biz.live.utils.H5UrlManager
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import com.fensara.live.databinding.FragmentCharmFlowExchangeBinding
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.framework.fragment.BindingBaseFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.formatAmount
import com.fensara.live.utils.formatCredit
import com.fensara.live.utils.formatNumber
import com.fensara.live.widget.DividerItemDecoration
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Subclasses fill in `initView`, `initData` and `initEvent`, and `initEvent` relies on
 * `exchangeLevelAdapter` having already been assigned in `initView`.
 */
class CharmFlowExchangeFragment : BindingBaseFragment<FragmentCharmFlowExchangeBinding>() {

    /**
     * Scoped to this fragment, so the exchange config, result flow and `pendingExchange` flag
     * belong to this fragment instance.
     */
    internal val viewModel: CharmFlowExchangeActivityVM by lazy {
        ViewModelProvider(this)[CharmFlowExchangeActivityVM::class.java]
    }

    /**
     * Scoped to the host activity, so other components of the same activity share this instance;
     * it is used only to post `exchangeDone` after a successful exchange started from passed-in
     * config.
     */
    private val dialogVM: ExchangeDiamondDialogVM by lazy {
        ViewModelProvider(requireActivity())[ExchangeDiamondDialogVM::class.java]
    }

    /**
     * Assigned in `initView`; the click handler and the config observer in `initEvent` read it, so
     * `initView` must run first.
     */
    internal lateinit var exchangeLevelAdapter: ExchangeLevelAdapter
    override fun getLayoutId(): Int = R.layout.fragment_charm_flow_exchange

    /** 兑换成功后的回调，由外部设置 */
    var onSuccessCallback: (() -> Unit)? = null

    override fun initView() {

        // 初始化档位列表
        binding.rvExchangeLevel.apply {
            // Three columns, matching `spanCount = 3` in the divider decoration below so the 8dp
            // spacing lines up with the grid.
            layoutManager = GridLayoutManager(requireContext(), 3)
            exchangeLevelAdapter = ExchangeLevelAdapter(arrayListOf()).apply {
                // A tier tap marks the tier selected in the adapter, then
                // `handleInputChanged(false)` resets `viewModel.selectedIndex` to -1 and drops
                // focus from the custom amount field.
                setOnItemClickListener { _, _, position ->
                    selectedPosition = position
                    handleInputChanged(false)
                }
            }
            adapter = exchangeLevelAdapter
            addItemDecoration(
                DividerItemDecoration(
                    verticalSpacing = 8.dpToPx().toInt(),
                    spanCount = 3,
                    horizontalSpacing = 8.dpToPx().toInt(),
                )
            )
        }

    }

    override fun initData() {
        // `compareAndSet(false, true)` lets only the first caller schedule
        // `ExchangeHistory.load()`, so later fragment instances skip the load.
        if (ExchangeHistory.initialized.compareAndSet(false, true)) {
            Schedulers.io().scheduleDirect { ExchangeHistory.load() }
        }
        // On API 33+ the typed `getSerializable` overload is used; older versions fall back to the
        // deprecated call with a safe cast, so a missing or wrong-typed value yields null.
        val config = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("config", CharmExchangeConfig::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("config") as? CharmExchangeConfig
            }
        }
        // Passed-in config skips the network fetch; `pendingExchange` later makes the observer
        // show the balance and makes a successful exchange post `exchangeDone` to `dialogVM`.
        if (config != null) {
            viewModel.pendingExchange = true
            (viewModel.exchangeConfig as MutableLiveData<CharmExchangeConfig>).postValue(config)
        } else {
            viewModel.getExchangeList()
        }
    }

    override fun initListener() {

        // Gaining focus switches to custom-input mode (see `handleInputChanged`); losing focus
        // resets `viewModel.selectedIndex` and clears focus.
        binding.etAmount.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            handleInputChanged(hasFocus)
        }
        binding.etAmount.addTextChangedListener(object : TextWatcher {
            // Holds the last seen text so that re-delivered identical text does not re-run
            // `handleInputChanged(true)`.
            var lastText: String? = null
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.ivCharm.visibility =
                    if (s.isNullOrBlank()) View.GONE else View.VISIBLE
                // New non-blank text enters custom-input mode. Blank text, or unchanged text, only
                // recomputes the diamond preview, which shows nothing when the field is empty.
                if (!s.isNullOrBlank() && lastText != s.toString()) {
                    handleInputChanged(true)
                } else {
                    updateDiamondsText(null)
                }
                lastText = s.toString()
            }
        })
        // Checks run in this order: daily count, then per-branch checks, then confirmation. Each
        // failure writes a `Result` to `resultState` and leaves the block through
        // `return@runTask`, so no dialog opens.
        binding.tvExchange.setDebouncedOnClickListener {
            lifecycleScope.launch {
                LoadingTask.runTask {

                    // 限额检查
                    val config = viewModel.exchangeConfig.value
                    // Example: `dayOptCount` 5 and `todayOptCount` 5 give 0 remaining, which is
                    // blocked with a LimitError. A negative difference is clamped to 0, so it is
                    // also blocked.
                    if (config?.showDayOptCount == true) {
                        val dayOptCount = config.dayOptCount ?: 0L
                        val todayOptCount = config.todayOptCount ?: 0L
                        val remainingCount = (dayOptCount - todayOptCount).coerceAtLeast(0L)
                        if (remainingCount <= 0L) {
                            viewModel._resultState.value = Result(
                                StringsHelper.getString("live_wallet_charm_flow_exchange_time_limit"),
                                ResultCode.LimitError
                            )
                            return@runTask Unit
                        }
                    }

                    // `etAmount.isActivated` selects the branch: it is set in `handleInputChanged`
                    // when the field gains focus with no tier index. Either branch yields the
                    // charms, the diamonds and the type code passed to `viewModel.exchange`.
                    val (charms: Long, diamonds: Long, type: Int) = if (binding.etAmount.isActivated) {
                        // 自定义输入分支
                        val available = binding.etAmount.text.toString().toLongOrNull()
                        if (available == null) {
                            viewModel._resultState.value = Result(
                                StringsHelper.getString("live_wallet_charm_flow_exchange_empty"),
                                    ResultCode.Error)
                            return@runTask Unit
                        }
                        // 每日兑换额度检查
                        if (config?.showDayTransformCreditCount == true) {
                            val dayTransformCreditCount = config.dayTransformCreditCount ?: 0L
                            val todayTransformCreditCount = config.todayTransformCreditCount ?: 0L
                            // Example: a daily cap of 10000 with 8000 already used leaves 2000, so
                            // an input of 2500 is rejected with a LimitError while 2000 passes.
                            val remainingAmount = (dayTransformCreditCount - todayTransformCreditCount).coerceAtLeast(0L)
                            if (remainingAmount < available) {
                                viewModel._resultState.value = Result(
                                    StringsHelper.getString("live_wallet_charm_flow_exchange_amount_limit"),
                                    ResultCode.LimitError
                                )
                                return@runTask Unit
                            }
                        }

                        // 最低兑换额检查
                        val gteBalance = viewModel.exchangeConfig.value?.customRate?.gteCredit ?: 0L
                        // A missing `customRate` or `gteCredit` makes the minimum 0, so any parsed
                        // amount passes this check.
                        if (available < gteBalance) {
                            viewModel._resultState.value = Result(
                                StringsHelper.getString("live_wallet_charm_flow_exchange_amount_hint").format(formatCredit(gteBalance)),
                                    ResultCode.Error)
                            return@runTask Unit
                        }

                        // A null conversion result shows the generic error, because no diamond
                        // amount can be put into the confirmation.
                        val available2Diamond = viewModel.convertByCustomRate(available)
                        if (available2Diamond == null) {
                            viewModel._resultState.value = Result(
                                StringsHelper.getString("error"),
                                ResultCode.Error)
                            return@runTask Unit
                        }
                        // 倍数检查
                        if (viewModel.exchangeConfig.value?.mulCheckV2 == true) {
                            val base = viewModel.exchangeConfig.value?.mulCheckBaseCredit ?: 1L
                            // Example: with base 100, an input of 250 leaves 50 and is rejected,
                            // while 300 passes. A missing base defaults to 1, which accepts every
                            // amount.
                            if (available % base != 0L) {
                                viewModel._resultState.value =
                                    Result("Enter a multiple of ${viewModel.exchangeConfig.value?.mulCheckBaseCredit}",
                                        ResultCode.Error)
                                return@runTask Unit
                            }
                        }
                        // The custom-input path always sends type 3.
                        Triple(available, available2Diamond, 3)
                    } else {
                        // 档位分支
                        if(exchangeLevelAdapter.itemCount == 0 ||
                            exchangeLevelAdapter.selectedPosition < 0 ||
                            exchangeLevelAdapter.selectedPosition >= exchangeLevelAdapter.itemCount) {
                            // Reached when the tier list is empty or the adapter's selection is -1
                            // or past the end, for example after custom input cleared it.
                            viewModel._resultState.value = Result(
                                StringsHelper.getString("error"),
                                ResultCode.Error)
                            return@runTask Unit
                        }
                        val pos = exchangeLevelAdapter.selectedPosition
                        val sel = exchangeLevelAdapter.getItem(pos)
                        // 每日兑换额度检查
                        if (config?.showDayTransformCreditCount == true) {
                            val dayTransformCreditCount = config.dayTransformCreditCount ?: 0L
                            val todayTransformCreditCount = config.todayTransformCreditCount ?: 0L
                            val remainingAmount = (dayTransformCreditCount - todayTransformCreditCount).coerceAtLeast(0L)
                            // Uses the same clamped remaining-amount rule as the custom branch,
                            // but compares it against the tier's `credit`.
                            if (remainingAmount < sel.credit) {
                                viewModel._resultState.value = Result(
                                    StringsHelper.getString("live_wallet_charm_flow_exchange_amount_limit"),
                                    ResultCode.LimitError
                                )
                                return@runTask Unit
                            }
                        }

                        // A tier with `isTotalExchange == true` sends type 2; any other tier sends
                        // 1.
                        Triple(sel.credit, sel.diamond, if (sel.isTotalExchange == true) 2 else 1)
                    }


                    // The values checked above are captured in the lambda, so the exchange request
                    // only goes out when the user confirms, and edits made while the dialog is
                    // open do not change what is sent.
                    val dialog = ExchangeConfirmV2Dialog(
                        requireActivity(),
                        charms,
                        diamonds
                    ) {
                        viewModel.exchange(charms, diamonds, type)
                    }
                    dialog.show()
                }
            }

        }
        lifecycleScope.launch {
            // Only codes 1, -2, 0 and -4 are handled; any other value is ignored.
            viewModel.exchangeResultFlow.collect {
                when (it) {
                    1 -> {
                        ToastUtils.showToast(StringsHelper.getString("live_wallet_charm_flow_exchange_confirm_exchange_success"))
                        binding.etAmount.setText("")
                        viewModel.queryCreditSummary()
                        // Runs on `Dispatchers.IO` rather than on the collector's context;
                        // `onSuccessCallback` is set by the code that hosts this fragment.
                        lifecycleScope.launch(Dispatchers.IO) {
                            onSuccessCallback?.invoke()
                        }
                        // True only when config came in through the arguments, so fetching the
                        // list in place never posts `exchangeDone`.
                        if (viewModel.pendingExchange) {
                            dialogVM.exchangeDone.postValue(true)
                        }
                    }
                    -2 -> {
                        viewModel._resultState.value = Result(
                            StringsHelper.getString("live_wallet_charm_flow_exchange_fail_not_enough"),
                                ResultCode.Error)
                    }
                    0 -> ToastUtils.showToast(StringsHelper.getString("error"))
                    -4 -> ToastUtils.showToast(viewModel.errorMsg ?: StringsHelper.getString("error"))
                }
            }
        }
        // Runs again on every config emission: it refills the tiers, recomputes the preview and
        // updates the hint, visibility and limit counters.
        viewModel.exchangeConfig.observe(this) { config ->
            exchangeLevelAdapter.setList(config?.generalRateList)
            // A selection of -1 or one past the new list's end makes `getOrNull` return null, so
            // the preview falls back to converting the typed amount.
            updateDiamondsText(
                config?.generalRateList?.getOrNull(exchangeLevelAdapter.selectedPosition)
            )
            // 设置输入框提示：最低兑换额及可选的倍数要求，i 作为魅力值图标的占位
            val customRate = config?.customRate
            val gte = customRate?.gteCredit
            // The hint is rebuilt only when `customRate.gteCredit` exists; otherwise the field
            // keeps its previous hint.
            if (config != null && gte != null) {
                val bindingEtAmount = binding.etAmount
                val suffix = if (config.mulCheckV2 == true) StringsHelper.getString("multiple_of") else null

                // The multiple base is shown only when `mulCheckV2` is on; a missing base shows as
                // 0.
                val placeholder = when {

                    config.mulCheckV2 == true -> config.mulCheckBaseCredit ?: 0L

                    else -> null

                }
                // Example: with `gteCredit` 1000, `mulCheckV2` true and base 100, the hint reads
                // "Minimum exchange", charm icon, "1000", the `multiple_of` string, charm icon,
                // "100". Each "i" is a one-character span that the icon drawable replaces.
                val spannable = SpannableStringBuilder().apply {
                    append("Minimum exchange")
                    // 占位的 i 替换为魅力值图标
                    append("i")
                    setSpan(
                        DrawableSpan(
                            ContextCompat.getDrawable(
                                requireActivity(),
                                R.drawable.ic_charming_value
                            )
                        ),
                        this.length - 1,
                        this.length,
                        android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // 数值
                    append(gte.toString())
                    // 可选的倍数后缀
                    suffix?.let { append(it) }

                    // 倍数基数，前面同样带魅力值图标
                        placeholder?.let {
                        append("i")
                        setSpan(
                            DrawableSpan(
                                ContextCompat.getDrawable(
                                    requireActivity(),
                                    R.drawable.ic_charming_value
                                )
                            ),
                            this.length - 1,
                            this.length,
                            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        append(it.toString())
                    }
                }
                bindingEtAmount.hint = spannable
            }


            // These custom-input views are only ever shown here; a later config without
            // `customRate` does not hide them again.
            if (config?.customRate != null) {
                binding.tvCustomisationLabel.setVisible(true)
                binding.llAmount.setVisible(true)
                binding.llDiamonds.setVisible(true)
            }
            // This sets the entrance from the config each time it is emitted, keeping it shown
            // when the reseller check below, which runs once during `initEvent`, applies.
            binding.llOffline.setVisible(config?.hasResellerExchangeDiamondEntrance == true ||
                (LiveUserExtraInfoModel.userExtraInfo?.diamondReseller == true && LiveStrategyModel.ispOff))

            // Balance is shown only for passed-in config; a missing `creditBalance` displays 0.
            if (viewModel.pendingExchange) {
                binding.groupBalance.setVisible(true)
                val balance = config?.creditBalance ?: 0L
                binding.tvBalance.text = balance.formatNumber(false)
            }

            // 每日限额计数
            if (config?.showDayOptCount == true) {
                binding.tvDailyCountLabel.text = StringsHelper.getString("daily_exchange_times")
                // Example: `dayOptCount` 3 and `todayOptCount` 1 display 2, while an over-used
                // count displays 0 after clamping.
                val remainingCount = (config.dayOptCount ?: 0L) - (config.todayOptCount ?: 0L)
                binding.tvDailyCount.text = remainingCount.coerceAtLeast(0L).toString()
                binding.llLimitCount.setVisible(true)
            } else {
                binding.llLimitCount.setVisible(false)
            }
            
            // 每日限额金额
            if (config?.showDayTransformCreditCount == true) {
                binding.tvDailyAmountLabel.text = StringsHelper.getString("daily_exchange_amount")
                // Same clamped difference as the count above, formatted with `formatAmount`.
                val remainingAmount = (config.dayTransformCreditCount ?: 0L) - (config.todayTransformCreditCount ?: 0L)
                binding.tvDailyAmount.text = remainingAmount.coerceAtLeast(0L).formatAmount()
                binding.llLimitAmount.setVisible(true)
            } else {
                binding.llLimitAmount.setVisible(false)
            }
        }


        // Checked once; both the reseller flag and `LiveStrategyModel.ispOff` must be true to show
        // the entrance and bind its H5 link.
        val userExtraInfo = LiveUserExtraInfoModel.userExtraInfo
        //经销商的入口的显示
        if (userExtraInfo?.diamondReseller == true && LiveStrategyModel.ispOff) {
            binding.llOffline.visibility = View.VISIBLE
            //点击跳转到H5
            binding.llOffline.setDebouncedOnClickListener {
                HtmlWebViewAtyHolder.open(
                    requireActivity(), "", H5UrlManager.getBuyDiamondUrl(null)
                )
            }
        }

        lifecycleScope.launch {
            // A single collector drives both tips. An Error highlights the amount row and shows
            // `tvTip`, a LimitError shows `llLimitTip`, and any other code, including `Null` from
            // `updateDiamondsText`, hides both.
            viewModel.resultState.collectLatest {
                if (it.code == ResultCode.Error) {
                    binding.llAmount.isSelected = true
                    binding.llTip.visibility = View.VISIBLE
                    binding.tvTip.text = it.data
                } else {
                    binding.llAmount.isSelected = false
                    binding.llTip.visibility = View.GONE
                }

                // 限额提示
                if (it.code == ResultCode.LimitError) {
                    binding.llLimitTip.setVisible(true)
                    binding.tvLimitTip.text = it.data
                } else {
                    binding.llLimitTip.setVisible(false)
                }
            }
        }
    }

    /**
     * Custom mode is entered only when focus is gained and `viewModel.selectedIndex` is negative:
     * the tier selection is cleared to -1, the preview is recomputed from the text and the field
     * is activated. Every other call resets `selectedIndex` to -1 and drops focus.
     */
    private fun handleInputChanged(hasFocus: Boolean) {
        if(hasFocus && viewModel.selectedIndex < 0) {
            exchangeLevelAdapter.selectedPosition = -1
            updateDiamondsText(null)
            binding.etAmount.isActivated = true
        } else {
            viewModel.selectedIndex = -1
            binding.etAmount.isActivated = false
            binding.etAmount.clearFocus()
        }
    }
    /**
     * 更新钻石数量显示
     * 优先使用传入的档位信息，如果没有则根据输入值计算
     */
    internal fun updateDiamondsText(selection: CharmFlowExchangeLevel?) {
        // 如果传入了选中的档位，直接使用它的diamond值
        val calculatedDiamonds = if (selection != null) {
            selection.diamond
        } else {
            // 根据输入金额计算
            val amount = binding.etAmount.text?.toString()?.toLongOrNull()
            // Empty or non-numeric text gives a null amount, and the conversion itself may also
            // return null; both lead to the clear-and-reset path below.
            amount?.let { viewModel.convertByCustomRate(it) }
        }

        // 处理计算结果
        if (calculatedDiamonds == null) {
            // Posting `ResultCode.Null` hides any inline or limit tip left from an earlier
            // validation. Even with a valid tier, the preview stays empty while the input text is
            // blank.
            binding.tvDiamonds.text = ""
            viewModel._resultState.value = Result("",
                ResultCode.Null)
            return
        }

        // 更新UI显示
        binding.tvDiamonds.text = if (binding.etAmount.text.isNullOrBlank()) "" else "${calculatedDiamonds}"
    }

}
