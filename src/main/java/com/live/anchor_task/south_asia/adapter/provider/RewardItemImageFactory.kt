/*
 * Builds the background image for one reward marker, choosing one of six drawables by three tests:
 * the invalid flag, whether the item is last, and whether current has reached the item's
 * threshold. The right variants are used for the last item.
 */
package com.live.anchor_task.south_asia.adapter.provider

import android.content.Context
import android.widget.ImageView
import com.mingu.live.R
import com.fensara.live.biz.live.RewardInfo

internal class RewardItemImageFactory(
    private val isInvalid: Boolean,
    private val isLast: Boolean,
    private val current: Int,
    private val item: RewardInfo
) : Function1<Context, ImageView> {

    override fun invoke(ctx: Context): ImageView {
        val view = ImageView(ctx)
        view.setBackgroundResource(
            if (isInvalid) {
                if (isLast) {
                    R.drawable.ic_anchor_task_mid_east_live_hourly_reward_normal_right_white
                } else {
                    R.drawable.ic_anchor_task_mid_east_live_hourly_reward_normal_white
                }
            } else {
                if (isLast) {
                    // A threshold is reached when current >= finishUserCount, with null counted as
                    // 0. For example, 50 against 50 picks the colored icon, while 49 picks gray.
                    if (current >= (item.finishUserCount ?: 0)) {
                        R.drawable.ic_anchor_task_mid_east_live_hourly_reward_normal_right
                    } else {
                        R.drawable.ic_anchor_task_mid_east_live_hourly_reward_normal_right_gray
                    }
                } else {
                    if (current >= (item.finishUserCount ?: 0)) {
                        R.drawable.ic_anchor_task_mid_east_live_hourly_reward_normal
                    } else {
                        R.drawable.ic_anchor_task_mid_east_live_hourly_reward_normal_gray
                    }
                }
            }
        )
        view.scaleType = ImageView.ScaleType.FIT_XY
        return view
    }
}
