/*
 * Forwards a click on a RichRankView to the pager adapter's delegate as a link-user change. The
 * type value picks a branch, but the branches for 0, 1 and any other value run the same steps:
 * clicks on other views are ignored, a view without a user returns early, and otherwise
 * delegate?.onLinkUserChanged gets the user's id, the constant 1 and the user wrapped in
 * LiveRoomMsgLinkDataUser. When the delegate is null, nothing happens.
 */
package com.fensara.live.biz.live.rank.rich

import android.view.View
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser

/**
 * Only onClick reads type, and all of its branches give the same result.
 */
class RichRankUserClickListener(private val adapter: RankRichPeriodPagerAdapter, private val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                adapter.apply {
                    if (v is RichRankView) {
                        val user = v.user
                        // The early return keeps a view with no user from reaching the delegate.
                        if (user == null) {
                            return
                        }
                        delegate?.onLinkUserChanged(
                            user.userId,
                            1,
                            LiveRoomMsgLinkDataUser(v.user!!)
                        )
                    }
                }
            }

            1 -> {
                adapter.apply {
                    if (v is RichRankView) {
                        val user = v.user
                        if (user == null) {
                            return
                        }
                        delegate?.onLinkUserChanged(
                            user.userId,
                            1,
                            LiveRoomMsgLinkDataUser(v.user!!)
                        )
                    }
                }
            }

            else -> {
                adapter.apply {
                    if (v is RichRankView) {
                        val user = v.user
                        if (user == null) {
                            return
                        }
                        delegate?.onLinkUserChanged(
                            user.userId,
                            1,
                            LiveRoomMsgLinkDataUser(v.user!!)
                        )
                    }
                }
            }
        }
    }
}
