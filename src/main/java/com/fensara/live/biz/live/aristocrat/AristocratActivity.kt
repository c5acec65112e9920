/*
 * Shows the aristocrat ranks as a horizontal pager whose icons are placed along an arc, with the
 * current rank's price, a purchase or renew button and its expiry date. Data comes from
 * AristocratActivityVM flows, which observeData collects inside one lifecycleScope coroutine. Page
 * changes and flow emissions both end in refreshPurchaseState and updatePrice, which read the
 * adapter item at vp.currentItem. A purchase tap shows the loading dialog and calls
 * viewModel.purchase; the purchaseResults collector dismisses the dialog and shows the success,
 * recharge or error feedback.
 */
package com.fensara.live.biz.live.aristocrat

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Typeface
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.inSpans
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.base.BaseActivity
import com.fensara.live.base.bindingadapter.animateVisibility
import com.fensara.live.biz.live.aristocrat.dialog.AristocratPrivilegePreviewDialog
import com.fensara.live.biz.live.aristocrat.dialog.PurchaseSuccessDialog
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import com.mingu.live.R
import io.rong.imkit.R as RongR

class AristocratActivity : BaseActivity() {

    companion object {
        /**
         * Opens the aristocrat page on the rank with the given id, or on the first rank for null.
         */
        fun start(context: Context, aid: Number?) {
            context.startActivity(Intent(context, AristocratActivity::class.java).apply {
                // The id is stored as a Long so that onCreate's getLongExtra can read it whatever
                // Number subtype the caller passed.
                aid?.let { putExtra("aid", it.toLong()) }
            })
        }
    }

    private val viewModel by lazy { ViewModelProvider(this)[AristocratActivityVM::class.java] }
    private lateinit var tvPurchase: TextView          // 购买按钮
    lateinit var tvExpired: TextView                   // 到期时间
    lateinit var ivPath: ImageView                     // 轨道图
    lateinit var vp: ViewPager2                        // 贵族列表 ViewPager
    private var adapter: AristocratInfoAdapter? = null // ViewPager Adapter
    lateinit var layoutEmptyError: View                // 空状态/错误布局
    private lateinit var ivEmpty: ImageView            // 空状态图标
    private lateinit var tvEmpty: TextView             // 空状态文案
    private lateinit var tvAristocratPrice: TextView   // 贵族价格
    private var loadingDialog: LoadingDialog? = null   // 购买时的 Loading 弹窗
    /**
     * Kept in a field so that onDestroy can unregister the same callback instance.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_activity_aristocrat)

        finishOnBack = true
        // When the extra is absent this is -1; the aid collector in observeData then finds no
        // matching rank and falls back to page 0, unless a rank really has id -1.
        viewModel.aid.value = intent.getLongExtra("aid", -1L)

        // initView must run first, because updatePrice and refreshPurchaseState use the lateinit
        // views; with the adapter still empty, the price is hidden and the button text is
        // formatted with an empty name.
        initView()
        updatePrice()
        refreshPurchaseState()
        observeData()
    }

    override fun onDestroy() {
        super.onDestroy()
        pageChangeCallback?.let { vp.unregisterOnPageChangeCallback(it) }
        loadingDialog?.dismissDialog()
    }

    private fun initView() {
        // 沉浸式状态栏
        StatusBarHelper.setDarkStatusIcons(window, true)
        StatusBarHelper.makeStatusBarTransparent(this)

        // 返回按钮：顶部 margin + 状态栏高度，避免被状态栏遮挡
        findViewById<View>(R.id.iv_back).also { view ->
            view.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            // Adds the status bar height to the margin set in the layout, because the status bar
            // is made transparent just above.
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin += StatusBarHelper.getStatusBarHeight(view.context)
            }
        }

        findViewById<TextView>(RongR.id.tv_title).text = StringsHelper.get("user_center_aristocratic")
        findViewById<TextView>(R.id.tv_my_aristocrat).also { textView ->
            textView.text = StringsHelper.get("my_aristocrat")
            animateVisibility(textView, false)
        }
        ivPath = findViewById(R.id.iv_path)
        tvAristocratPrice = findViewById(R.id.tv_aristocrat_price)
        tvExpired = findViewById(R.id.tv_expired)
        tvPurchase = findViewById<TextView>(R.id.tv_purchase).also { textView ->
            textView.setDebouncedOnClickListener {
                // Nothing happens when the adapter has no item at the current page.
                adapter?.getItem(vp.currentItem)?.let { aristocratInfo ->
                    if (loadingDialog == null) {
                        loadingDialog = LoadingDialog(textView.context)
                        loadingDialog!!.enableCancel()
                    }
                    // While the dialog is showing, a second tap is ignored, so only one purchase
                    // request is in flight from this button.
                    if (loadingDialog!!.isShowing) return@setDebouncedOnClickListener
                    loadingDialog!!.showDialog()
                    lifecycleScope.launch {
                        // The result is not returned here; it arrives through
                        // viewModel.purchaseResults, handled in observeData.
                        viewModel.purchase(aristocratInfo.id)
                    }
                }
            }
        }
        vp = findViewById<ViewPager2>(R.id.vp).also {
            adapter = AristocratInfoAdapter(arrayListOf()).apply {
                onPrivilegeClick = { position, list ->
                    if (list.getOrNull(position)?.equity?.decoratorConfig != null) {
                        // The preview shows only privileges with a decoratorConfig, so the tapped
                        // index is remapped into the filtered list. For [A(config), B(none),
                        // C(config)] and position 2, the filtered list is [A, C] and one
                        // previewable item comes before it, so the dialog opens at C.
                        val previewableList = list.filter { it.equity.decoratorConfig != null }
                        AristocratPrivilegePreviewDialog(
                            this@AristocratActivity,
                            previewableList,
                            list.subList(0, position).count { it.equity.decoratorConfig != null }
                        ).show()
                    }
                }
            }
            it.adapter = adapter

            // RecyclerView 滑动阈值 ×3
            val recyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView").let { field ->
                field.isAccessible = true
                field[it] as RecyclerView
            }
            RecyclerView::class.java.getDeclaredField("mTouchSlop").also { field ->
                field.isAccessible = true
                field[recyclerView] = field[recyclerView] as Int * 3
            }

            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    refreshPurchaseState()
                    updatePrice()
                }
            }
            it.registerOnPageChangeCallback(pageChangeCallback!!)

            // Keeps one neighbouring page on each side laid out, and clipChildren false lets icons
            // translated outside their page bounds stay visible.
            it.offscreenPageLimit = 1
            (it.getChildAt(0) as RecyclerView).clipChildren = false
            it.setPageTransformer(object : ViewPager2.PageTransformer {
                // 根据轨道图尺寸算出的弧线，贵族图标沿此弧线排列
                private val path by lazy {
                    val arcPath = Path()
                    val arcWidth = ivPath.width * 1070 / 814f
                    val arcHeight = ivPath.height * 2.3652174f
                    val extraWidth = arcWidth - ivPath.width
                    val rect = RectF(0 - extraWidth / 2, 0f, extraWidth / 2 + ivPath.width, arcHeight)
                    rect.offset(0f, arcHeight * -1 * 471 / 816)
                    val halfSweep = 90 - 41.5f
                    // halfSweep is 48.5, so the arc starts at 138.5° (lower left) and sweeps -97°
                    // through the bottom point (90°) to 41.5°, running left to right along the
                    // lower part of the shifted oval.
                    arcPath.addArc(rect, 90 + halfSweep, -2 * halfSweep)
                    arcPath
                }

                override fun transformPage(page: View, position: Float) {
                    val ivAristocrat = page.findViewById<ImageView>(R.id.iv_aristocrat)

                    ivAristocrat.pivotX = ivAristocrat.width / 2f
                    ivAristocrat.pivotY = ivAristocrat.height / 2f
                    // Scale is 1 for the centred page and shrinks linearly with distance; position
                    // 0.5 gives 0.75, and ±1 gives 0.5.
                    ivAristocrat.scaleX = 1f - 0.5f * abs(position)
                    ivAristocrat.scaleY = 1f - 0.5f * abs(position)

                    val pathMeasure = PathMeasure(path, false)
                    val pos = FloatArray(2)
                    // Maps position -1..1 to fraction 0..1 of the arc length: -1 is the left end,
                    // 0 the midpoint and 1 the right end. Position 0.5 lands at 75% of the length.
                    pathMeasure.getPosTan(
                        pathMeasure.length * ((1f * position + 1) / 2),
                        pos,
                        FloatArray(2)
                    )
                    // Subtracting position*page.width cancels the page's own horizontal offset, so
                    // every icon uses the same arc coordinates; the half-width term turns the arc
                    // x into an offset from the page centre.
                    val x = -(position * page.width) - page.width / 2f + pos[0]
                    // Removing the icon's top margin and half its height moves the icon's centre
                    // onto the arc point instead of its laid-out top.
                    val y =
                        -((ivAristocrat.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) -
                            ivAristocrat.height / 2 + pos[1]
                    ivAristocrat.translationX = x
                    ivAristocrat.translationY = y
                }
            })
        }

        layoutEmptyError = findViewById(R.id.layout_empty_error)
        animateVisibility(layoutEmptyError, false)

        ivEmpty = findViewById(R.id.iv_empty)
        tvEmpty = findViewById(RongR.id.tv_empty)
    }

    private fun updatePrice() {
        val aristocratInfo = adapter?.getItem(vp.currentItem)
        if (aristocratInfo == null) {
            // INVISIBLE rather than GONE keeps the price's layout space while no rank is
            // available.
            tvAristocratPrice.visibility = View.INVISIBLE
            return
        }
        tvAristocratPrice.visibility = View.VISIBLE
        val builder = SpannableStringBuilder()
        // The "i" character is only a placeholder that the DrawableSpan draws over with the
        // diamond icon.
        builder.inSpans(
            DrawableSpan(ContextCompat.getDrawable(tvAristocratPrice.context, R.drawable.ic_live_diamonds))
        ) {
            append("i")
        }
        builder.inSpans(
            AbsoluteSizeSpan(12, true),
            ForegroundColorSpan(Color.WHITE),
            StyleSpan(Typeface.BOLD)
        ) {
            // The price is drawn at 12 dp, white and bold, followed by "/ " and the localized
            // month word.
            append(aristocratInfo.diamondPrice.toString())
        }
        builder.append("/ ")
        builder.append(StringsHelper.get("month"))
        tvAristocratPrice.text = builder
    }

    @SuppressLint("SetTextI18n")
    private fun refreshPurchaseState() {
        val aristocratInfo = adapter?.getItem(vp.currentItem)
        // The predicate is false for every entry when there is no current item, so hasPurchased is
        // then null.
        val hasPurchased = viewModel.userAristocrats.value.firstOrNull {
            aristocratInfo != null && it.aristocratId == aristocratInfo.id
        }
        // 是否已购买且未到期
        if (hasPurchased != null && hasPurchased.expireTime > System.currentTimeMillis()) {
            // 已开通，展示续费按钮
            tvPurchase.text = StringsHelper.get("aristocrat_renew_btn")
        } else {
            // 未开通，显示开通按钮
            tvPurchase.text = StringsHelper.get("aristocrat_purchase_btn")
                .format(aristocratInfo?.name ?: "")
        }
        val expireTime = hasPurchased?.expireTime
        if (expireTime != null) {
            animateVisibility(tvExpired, true)
            tvExpired.text = StringsHelper.get("aristocrat_expired").format(
                SimpleDateFormat(
                    "yyyy/MM/dd",
                    Locale.getDefault()
                ).format(expireTime)
            )
        } else {
            animateVisibility(tvExpired, false)
        }
    }

    private fun observeData() {
        // All collectors are children of this coroutine, so they stop together when lifecycleScope
        // is cancelled on destroy.
        lifecycleScope.launch {
            // 贵族列表与特权
            launch {
                // combine emits only after both flows have produced a value, then on every later
                // change of either flow.
                combine(viewModel.aristocratList, viewModel.totalEquityCount) { aristocrats, myEquities ->
                    aristocrats to myEquities
                }.collect { (aristocrats, myEquities) ->
                    adapter?.apply {
                        // A count of -1 is shown to the adapter as 0.
                        privilegeTotal = if (myEquities == -1) 0 else myEquities
                    }
                    // The diff compares the adapter's old list with the new one, so it must be
                    // computed before the backing list is cleared and refilled.
                    adapter?.also { adp ->
                        DiffUtil.calculateDiff(AristocratInfoAdapter.Callback(adp.aristocrats, aristocrats))
                            .dispatchUpdatesTo(adp)
                        adp.aristocrats.clear()
                        adp.aristocrats.addAll(aristocrats)
                        adp.allEquities.clear()
                        // allEquities is taken from the first rank's equityList only; it stays
                        // empty when the list is empty.
                        aristocrats.firstOrNull()?.equityList?.let {
                            adp.allEquities.addAll(it)
                        }
                    }

                    // 列表空状态
                    if (aristocrats.isEmpty() && myEquities == 0) {
                        animateVisibility(layoutEmptyError, true)
                        ivEmpty.setImageResource(R.drawable.metulive_ic_empty_default_black)
                        tvEmpty.text = StringsHelper.get("no_more_data")
                    }

                    // The current item may have changed with the new list, so the button and price
                    // are recomputed.
                    refreshPurchaseState()
                    updatePrice()
                }
            }

            // 数据加载失败
            launch {
                viewModel.errorEvents.collect {
                    animateVisibility(layoutEmptyError, true)
                    ivEmpty.setImageResource(R.drawable.metulive_ic_error_default_black)
                    tvEmpty.text = StringsHelper.get("no_network_hint")
                }
            }

            viewModel.queryAristocratList()

            // 购买结果
            launch {
                viewModel.purchaseResults.collect { result ->
                    loadingDialog?.dismissDialog()

                    // Each result pairs the purchased rank id with a Result.
                    val (aristocratId, purchaseResult) = result
                    if (purchaseResult.isSuccess) {
                        // 刷新数据
                        viewModel.queryUserAristocrat()

                        // May be null if the id is no longer in the list; it is passed to the
                        // dialog as is.
                        val aristocratInfo = viewModel.aristocratList.value.firstOrNull { it.id == aristocratId }

                        // 购买成功弹窗
                        PurchaseSuccessDialog(this@AristocratActivity, aristocratInfo).show()
                    } else {
                        val exception = purchaseResult.exceptionOrNull()
                        var errorMsg = StringsHelper.get("error")
                        if (exception is ResponseException) {
                            // For response code 1300002 the recharge dialog opens and no toast is
                            // shown.
                            if (exception.response?.code == 1300002) {
                                RechargeDialogHolder.show2(this@AristocratActivity, false, "live_gift_panel")
                            } else {
                                // Otherwise the server's message is shown, falling back to the
                                // generic error text when it is null.
                                errorMsg = exception.response?.msg ?: errorMsg
                                ToastUtils.showToast(errorMsg)
                            }
                        } else {
                            ToastUtils.showToast(errorMsg)
                        }
                    }
                }
            }

            // 我的贵族列表
            launch {
                viewModel.userAristocrats.collect {
                    refreshPurchaseState()
                    updatePrice()
                }
            }

            // 刷新数据
            viewModel.queryUserAristocrat()

            // 当前页面的贵族ID
            launch {
                // Only the first aid value is applied. If the id is not found, or the list has not
                // yet arrived, indexOfFirst gives -1, which is clamped to page 0.
                viewModel.aid.take(1).collect { aid ->
                    val pos = adapter?.let {
                        it.aristocrats.indexOfFirst { aristocrat -> aristocrat.id == aid }.run {
                            if (this < 0) 0 else this
                        }
                    }
                    // Jumps straight to the page without a scroll animation.
                    if (pos != null) vp.setCurrentItem(pos, false)
                }
            }
        }
    }
}
