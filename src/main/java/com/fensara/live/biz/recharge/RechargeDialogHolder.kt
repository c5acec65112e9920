/*
 * Opens the diamond recharge dialog from many call sites with different signatures. Every public
 * entry point calls show2 and passes on only the context, a skip-promotion flag and a scene name.
 * show2 may show a promoted-goods dialog instead of the recharge dialog. dialogMap keys activities
 * weakly, and RechargeLifeCycleCallbacks removes an activity's entry when that activity stops.
 */
package com.fensara.live.biz.recharge

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.fensara.live.biz.liv.recharge.DiamondRechargeDialog
import com.fensara.live.biz.live.promotion.MingLivePromotionManager
import com.fensara.live.biz.live.recharge.DiamondRechargeDialogV2
import com.fensara.live.biz.strategy.StrategyManager
import java.util.WeakHashMap

class RechargeDialogHolder {
    companion object {
        /**
         * WeakHashMap keys do not keep an Activity alive, and the lazy delegate builds the map
         * only on first access to value.
         */
        @JvmField
        val dialogMap: Lazy<WeakHashMap<Activity, DiamondRechargeDialogV2>> = kotlin.lazy {
            WeakHashMap()
        }

        /**
         * source and flag are ignored; only context, skipPromotion and scenes reach show2.
         */
        @JvmOverloads
        fun show(context: Context, skipPromotion: Boolean, source: String?, flag: Boolean, scenes: String = "click_home") {
            show2(context, skipPromotion, scenes)
        }

        /**
         * Checks in order: if this is not a review package and skipPromotion is false, a promoted
         * offer takes priority; otherwise a recharge dialog matched to the context type is shown.
         */
        @JvmOverloads
        fun show2(context: Context, skipPromotion: Boolean, scenes: String = "click_home") {
            if (!StrategyManager.instance.isReviewPkg) {
                if (!skipPromotion) {
                    // When findPromotedGoods returns non-null, the promotion dialog task runs and
                    // the method returns, so no recharge dialog appears on top of it.
                    val task = MingLivePromotionManager.instance.findPromotedGoods()
                    if (task != null) {
                        MingLivePromotionManager.instance.getShowDialogTask().run()
                        return
                    }
                }
            }
            // A FragmentActivity gets the DialogFragment version through its
            // supportFragmentManager, and any other Context gets the older Dialog-based version.
            if (context is FragmentActivity) {
                val dialog = DiamondRechargeDialogV2()
                dialog.show(context.supportFragmentManager, "DiamondRechargeDialogV2")
            } else {
                DiamondRechargeDialog(context).show()
            }
        }

        /**
         * Only context, skipPromotion and scenes are used; source, sourceExtra and flag have no
         * effect.
         */
        @JvmOverloads
        fun showRechargeDialog(
            context: Context,
            skipPromotion: Boolean,
            source: String? = null,
            sourceExtra: String? = null,
            flag: Boolean = false,
            scenes: String = "click_home"
        ) = show2(context, skipPromotion, scenes)

        /**
         * needCheckFirst checks for a promoted offer first; the other arguments are ignored.
         */
        fun openRecharge(
            context: Context,
            needCheckFirst: Boolean,
            sourceId: String?,
            sourceExtra: String?,
            flag: Boolean,
            fromPage: String = "click_home",
            source: String? = null
        ) = show2(context, !needCheckFirst, fromPage)

        /**
         * source, sourceExtra, flag and extraFlag are ignored; extraFlag has no default, so
         * callers who pass it positionally must also pass scenes.
         */
        fun showWithSource(
            context: Context,
            skipPromotion: Boolean,
            source: String?,
            sourceExtra: String?,
            flag: Boolean,
            scenes: String = "click_home",
            extraFlag: Boolean
        ) {
            show2(context, skipPromotion, scenes)
        }
    }
}
