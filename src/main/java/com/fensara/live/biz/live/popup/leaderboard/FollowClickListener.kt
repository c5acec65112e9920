/*
 * Handles clicks on a follow button in the leaderboard popup. Each branch of the kind switch does
 * the same two steps. First, it logs a rank-popup subscribe event with the current user and the
 * button's user, but only when the button is not yet following. Then it hands the click to the
 * button's default listener.
 */
package com.fensara.live.biz.live.popup.leaderboard

import android.view.View
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.CallEventLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.widget.FollowButton2

class FollowClickListener(
    private val button: FollowButton2,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Following is read before the default listener runs, so the check sees the state
                // before this click. Clicks on an already-followed user are not logged.
                if (!button.following) {
                    LiveLogHelper.getInstance().log(
                        LiveLogType.LiveRankPopClickSubscribe, CallEventLog(
                            AccountModel.instance.currentUserId(),
                            button.userId
                        )
                    )
                }
                // The default listener is called after logging, so the log entry is written even
                // if the follow action later fails.
                button.defaultClickListener.onClick(v)
            }
            1 -> {
                if (!button.following) {
                    LiveLogHelper.getInstance().log(
                        LiveLogType.LiveRankPopClickSubscribe, CallEventLog(
                            AccountModel.instance.currentUserId(),
                            button.userId
                        )
                    )
                }
                button.defaultClickListener.onClick(v)
            }
            else -> {
                if (!button.following) {
                    LiveLogHelper.getInstance().log(
                        LiveLogType.LiveRankPopClickSubscribe, CallEventLog(
                            AccountModel.instance.currentUserId(),
                            button.userId
                        )
                    )
                }
                button.defaultClickListener.onClick(v)
            }
        }
    }

}
