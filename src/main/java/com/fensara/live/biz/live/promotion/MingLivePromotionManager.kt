/*
 * Keeps the server's promotion entries and matches them against the goods list to find the goods
 * now on promotion. Whenever the goods list changes or the entries are fetched again,
 * postPromotedGoodsId posts the first promoted goods id, or an empty string, to promotedGoodsId.
 * The first match ever found also runs the shared dialog task. Review packages skip all matching.
 * Separate entry points open the product dialog for every entry, and the consume callback opens a
 * consume dialog for a bought goods, retrying on the main handler until an activity is alive.
 */
package com.fensara.live.biz.live.promotion

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.fensara.live.App
import com.fensara.live.biz.liv.recharge.GoodsStrategyModel
import com.fensara.live.biz.live.DiamondsGoods
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.PromotionExtraInfo
import com.fensara.live.biz.live.utils.livedata.UnPeekLiveData
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isActivityAlive
import com.fensara.live.utils.isSuccess
import kotlin.jvm.JvmStatic

object MingLivePromotionManager {
    @JvmField
    val instance = this

    @JvmStatic
    fun getInstance() = this

    /**
     * Order matters: the first entry whose goods is promoted wins. The list is replaced as a whole
     * on each successful fetch and is read by the product dialog.
     */
    val promotionInfos = arrayListOf<PromotionExtraInfo>()

    // 是否已经弹出过促销弹框
    private var dialogShown = false

    // 当前促销中的商品id, 没有时为空字符串
    val promotedGoodsId = UnPeekLiveData<String>()

    /**
     * Main-looper handler, created on first use; ShowConsumeDialogTask reposts itself through it.
     */
    @JvmField
    val handler = lazy {
        Handler(Looper.getMainLooper())
    }

    private val showDialogTask = lazy {
        PromotionDialogTask.instance
    }

    /**
     * Runs on first access of the object; observeForever has no lifecycle owner, so the observer
     * stays registered for the process, and a null list counts as empty.
     */
    init {
        GoodsStrategyModel.goodsLiveData.observeForever {
            postPromotedGoodsId(promotionInfos, it.orEmpty())
        }
    }

    private fun postPromotedGoodsId(
        promotionInfos: List<PromotionExtraInfo>,
        goodsList: List<DiamondsGoods>
    ) {
        // In a review package nothing is posted, so promotedGoodsId keeps whatever value it had.
        if (StrategyManager.getInstance().isReviewPkg()) {
            return
        }
        // Example: entries [A, B], where A's goods is not promoted and B's is, posts B's id; with
        // no match the empty string is posted.
        var goodsId = ""
        for (item in promotionInfos) {
            val goods = goodsList.firstOrNull { it.goodsId == item.goodsId }
            if (goods?.isPromotion == true) {
                goodsId = item.goodsId.orEmpty()
                // The dialog task runs at most once while this object lives, even if the promoted
                // goods changes later.
                if (!dialogShown) {
                    dialogShown = true
                    getShowDialogTask().run()
                }
                break
            }
        }
        promotedGoodsId.postValue(goodsId)
    }

    @JvmStatic
    fun refreshPromotionExtraInfo() {
        // Passes false so a request is always made, even when entries are already cached.
        getPromotionExtraInfo(false)
    }

    // retention 为 true 且已有数据时不再重新请求, 直接回调
    fun getPromotionExtraInfo(retention: Boolean = true, function: (() -> Unit)? = null) {
        // In a review package the callback runs at once and no request is made.
        if (StrategyManager.getInstance()
                .isReviewPkg() || (retention && promotionInfos.isNotEmpty())
        ) {
            function?.invoke()
            return
        }
        LiveApiService.instance.getPromotionExtraInfo(object : Callback<BaseResponse<List<PromotionExtraInfo>>>() {
            override fun onSuccess(response: BaseResponse<List<PromotionExtraInfo>>?) {
                // On an unsuccessful response the cached entries stay as they were and function is
                // never called.
                if (!isSuccess(response)) {
                    return
                }
                // Clear first so stale entries do not survive; null data leaves the list empty.
                promotionInfos.clear()
                val data = response?.data ?: emptyList()
                promotionInfos.addAll(data)
                // function runs before the promoted id is posted, but it already sees the new
                // entries.
                function?.invoke()
                postPromotedGoodsId(promotionInfos, GoodsStrategyModel.getGoodsList(true))
            }
        })
    }

    fun showPromotionDialog(context: Context) {
        // With no goods, neither a fetch nor a dialog happens.
        val goodsList = GoodsStrategyModel.getGoodsList(true)
        if (goodsList.isEmpty()) {
            return
        }
        if (promotionInfos.isEmpty()) {
            getPromotionExtraInfo {
                // The activity may have finished while the request was in flight.
                if (context.isActivityAlive()) {
                    showProductDialog(context, goodsList)
                }
            }
        } else {
            showProductDialog(context, goodsList)
        }
    }

    /**
     * Goods missing for an entry become null, so both lists keep the same size and the same index.
     */
    private fun showProductDialog(context: Context, goodsList: List<DiamondsGoods>) {
        // 把goodsList根据goodsId放到与 promotionInfos 一样的index
        val promotionGoodsList = promotionInfos.map { p ->
            goodsList.firstOrNull { it.goodsId == p.goodsId }
        }
        PromotionProductDialog(context, promotionInfos, promotionGoodsList).show()
    }

    /**
     * Same first-match rule as postPromotedGoodsId, but it returns the goods directly and never
     * triggers the dialog.
     */
    fun findPromotedGoods(): DiamondsGoods? {
        if (StrategyManager.getInstance().isReviewPkg()) {
            return null
        }
        val goodsList = GoodsStrategyModel.getGoodsList()
        promotionInfos.forEach { extra ->
            goodsList.firstOrNull { goods -> goods.goodsId == extra.goodsId }?.let { goods ->
                if (goods.isPromotion == true) {
                    return goods
                }
            }
        }
        return null
    }

    /**
     * Lazy, so PromotionDialogTask.instance is looked up only on the first call.
     */
    fun getShowDialogTask(): Runnable {
        return showDialogTask.value
    }

    class ShowConsumeDialogTask(private val goods: DiamondsGoods) : Runnable {
        override fun run() {
            // With no current activity the task ends and is not rescheduled.
            val activity = App.getCurrentActivity() ?: return
            if (activity.isActivityAlive()) {
                PromotionConsumeDialog(activity, goods).show()
            } else {
                // Tries again every 500 ms until the current activity is alive.
                handler.value.postDelayed(this, 500)
            }
        }

    }

    class OnConsumeProductCallback : Callback<BaseResponse<DiamondsGoods>>() {
        override fun onSuccess(response: BaseResponse<DiamondsGoods>?) {
            if (isSuccess(response) && response != null) {
                val goods = response.data
                // Only goods with at least one decorator open the dialog; extra diamonds alone do
                // not.
                if (!goods?.decorators.isNullOrEmpty()) {
                    ShowConsumeDialogTask(goods!!).run()
                }
            }
        }
    }

}
