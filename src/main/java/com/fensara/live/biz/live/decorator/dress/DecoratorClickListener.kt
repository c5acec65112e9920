/*
 * Handles the decorator screen's buttons, and the action number given at construction picks what a
 * click does. Preview and wear actions take the item at the adapter's mSelectedPosition from the
 * activity. Preview shows playGroup and plays the item on svgaPreview, and the close-preview
 * action clears and stops it again. Any unrecognized action number opens the ranking page instead.
 */
package com.fensara.live.biz.live.decorator.dress

import android.content.Intent
import android.view.View
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.web.HtmlWebViewActivity
import com.fensara.live.utils.ToastUtils

class DecoratorClickListener(
    val activity: DecoratorActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            CLOSE -> {
                activity.onBackPressed()
            }
            GIFT -> {
                val item = activity.decoratorAdapter.getItemSafe(activity.decoratorAdapter.mSelectedPosition) as DecoratorItem? ?: return
                // Types 1 and 2, the codes DecoratorRunnable files under the frames and bubble
                // tabs, get no preview at all.
                val isShow = (item.decoratorType != 1 && item.decoratorType != 2)
                if (isShow) {
                    // Entrance (9) and card (8) decorators have no preview animation
                    val decorator = when (item.decoratorType) {
                        9, 8 -> {
                            null
                        }
                        else -> {
                            item
                        }
                    }
                    decorator?.let {
                        // The preview needs the signed-in user's info to render, so nothing plays,
                        // and playGroup stays hidden, when it is null.
                        AccountModel.accountInfo?.userInfo?.let { userInfo ->
                            activity.playGroup.setVisibleOrGone(true)
                            activity.svgaPreview.playDecorator(it, LiveRoomMsgLinkDataUser(userInfo))
                        }
                    }
                }
            }
            RUN -> {
                val item = activity.decoratorAdapter.getItemSafe(activity.decoratorAdapter.mSelectedPosition) as DecoratorItem? ?: return
                // A null isExpired counts as not expired. Only decorated equal to 1 passes false,
                // and every other value passes true.
                if (item.isExpired == true) {
                    ToastUtils.show("Dress up has expired.")
                } else {
                    if (item.decorated == 1) {
                        activity.dressUpDecorator(item, false)
                    } else {
                        activity.dressUpDecorator(item, true)
                    }
                }
            }
            CLOSE_GIFT -> {
                // The clicked view itself is hidden, so this action is meant for the close button
                // inside the preview. The SVGA player is stopped as well as the preview being
                // cleaned.
                activity.svgaPreview.clean()
                v.setVisibleOrGone(false)
                activity.svgaPlayer.stopAnimation()
            }
            else -> {
                val rankingUrl = LiveStrategyModel.rankingUrl
                rankingUrl?.let {
                    val intent = Intent(activity, HtmlWebViewActivity::class.java)
                    intent.putExtra("url", it)
                    activity.startActivity(intent)
                    LiveLogHelper.instance.logEvent(LiveLogType.DecoratorEmptyClick)
                }
            }
        }
    }

    companion object {
        /**
         * These codes are private, so callers must pass the matching raw numbers: 0 close, 1
         * preview, 2 wear or remove, and 3 close the preview.
         */
        private const val CLOSE = 0

        private const val GIFT = 1

        private const val RUN = 2

        private const val CLOSE_GIFT = 3
    }

}
