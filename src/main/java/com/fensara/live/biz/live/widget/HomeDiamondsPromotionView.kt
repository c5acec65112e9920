/*
 * Shows a promotion badge for diamond goods and opens a promotion dialog on tap. updateVisibility
 * recomputes visibility whenever tab is set and, in the "click_room" scene, on each
 * promotionStateRelay emission. That subscription is started by the scenes setter or on attach,
 * and disposed on detach. The "click_room" setter also forces tab to "live".
 */
package com.fensara.live.biz.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.liv.recharge.GoodsStrategyModel
import com.fensara.live.biz.liv.recharge.PromotionDialog
import com.fensara.live.biz.live.DiamondsGoods
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.SourceTypeEventLog
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.utils.showOrHide

class HomeDiamondsPromotionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), View.OnClickListener {
    private var hasExclusivePromotion = false
    private var hasNonExclusivePromotion = false
    private var disposePromotionState: (() -> Unit)? = null

    var onShowPromotionChange: ((show: Boolean) -> Unit)? = null

    var scenes: String = ""
        set(value) {
            field = value
            // In the review package, or in any scene other than "click_room", only the value is
            // stored: nothing is subscribed and nothing is refreshed here.
            if (StrategyManager.getInstance().strategy.isReviewPkg) {
                return
            }
            if (scenes != "click_room") {
                return
            }
            tab = "live"
            // 直播间场景下，优惠状态变化时刷新显示
            subscribePromotionState()
        }
    var tab: String = ""
        set(value) {
            field = value
            updateVisibility()
        }

    private fun updateVisibility() {
        if (!StrategyManager.getInstance().strategy.isReviewPkg && (hasExclusivePromotion || hasNonExclusivePromotion)) {
            var show = false
            val goods = getPromotionGoods()
            // If no goods match, show stays false and showOrHide(false) runs.
            if (goods != null) {
                // 没有剩余时间的优惠商品不改变当前显示状态
                goods.surplusMillisecond ?: return
                show = true
            }
            showOrHide(show)
            return
        }
        setVisibleOrGone(false)
    }

    // 有专属优惠时取 Exclusive 标签的商品，否则取无标签的优惠商品
    private fun getPromotionGoods(): DiamondsGoods? {
        // isPromotion must be exactly true, so null counts as not on promotion; find returns the
        // first match or null.
        return GoodsStrategyModel.getGoodsList(true, false).filter {
            it.isPromotion == true
        }.run {
            if (hasExclusivePromotion) {
                find {
                    it.tags == "Exclusive"
                }
            } else {
                find {
                    it.tags == null
                }
            }
        }
    }

    private fun subscribePromotionState() {
        // Disposing first keeps at most one subscription alive when scenes is set more than once.
        disposePromotionState?.invoke()
        // The emitted value is inverted but unused; each emission only triggers a fresh visibility
        // check.
        val disposable = GoodsStrategyModel.promotionStateRelay.map { !it }.subscribe {
            updateVisibility()
        }
        disposePromotionState = { disposable.dispose() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (disposePromotionState == null && scenes == "click_room" && !StrategyManager.getInstance().strategy.isReviewPkg) {
            subscribePromotionState()
        }
    }

    override fun onDetachedFromWindow() {
        // Clearing the lambda lets onAttachedToWindow subscribe again when the view is reattached.
        disposePromotionState?.invoke()
        disposePromotionState = null
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // onVisibilityChanged also fires for changes on ancestors; only this view's own visibility
        // is reported, and INVISIBLE and GONE are both reported as false.
        if (changedView != this) {
            return
        }
        onShowPromotionChange?.invoke(visibility == View.VISIBLE)
    }

    override fun onClick(v: View) {
        when (scenes) {
            "click_room" -> LiveLogHelper.getInstance().logEvent(LiveLogType.LiveRoomClickPromotion)
            else -> LiveLogHelper.getInstance().log(LiveLogType.ClickPromotionRecharge, SourceTypeEventLog(tab, "diamond_recharge"))
        }
        val scenesName = scenes
        // The click is logged even when no promotion goods is found; the dialog opens only when
        // one is.
        getPromotionGoods()?.let {
            PromotionDialog(context, it, null).showWithScenes(scenesName)
        }
    }
}
