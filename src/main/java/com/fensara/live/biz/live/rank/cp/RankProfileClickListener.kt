/*
 * Handles a tap on either half of a CP rank entry by opening the profile popup for that person.
 * The type passed in picks the side: 0 reads the broadcaster from the view's rankItem, and any
 * other value reads the paired user. Both branches first require the view's curRegionCode to pass
 * LiveStrategyModel.isRegionAllowed. They then do nothing for anyone that shouldShowMysteryMan
 * reports true for, so those profiles are never opened from here.
 */
package com.fensara.live.biz.live.rank.cp

import android.view.View
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.aristocrat.shouldShowMysteryMan
import com.fensara.live.biz.live.popup.UserInfoPopupDialog
import com.fensara.live.biz.live.utils.LiveStrategyModel

internal class RankProfileClickListener(private val topView: CPRankTopView, private val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> { // anchor
                // Inside with, context, curRegionCode and rankItem resolve on topView, and return
                // exits onClick itself.
                with(topView) {
                    if (!LiveStrategyModel.isRegionAllowed(curRegionCode)) return
                    val isMysteryMan = (rankItem?.broadcasterInfo?.let {
                        shouldShowMysteryMan(
                            it.userId,
                            it.mysteryManSetting,
                            1
                        )
                    } ?: false) ?: false
                    if (isMysteryMan) return
                    // If rankItem or its broadcasterInfo is null, no popup is shown.
                    rankItem?.broadcasterInfo?.let { user ->
                        UserInfoPopupDialog(
                            context,
                            null,
                            userInfo = LiveRoomMsgLinkDataUser().apply {
                                userId = user.userId
                                gender = user.gender
                                // userType is 0 when the broadcaster is the logged-in account and
                                // 1 otherwise; the user branch uses 2 for other people instead.
                                userType = if (user.userId == AccountModel.userId) 0 else 1
                            },
                        ).show()
                    }
                }
            }

            else -> { // user
                with(topView) {
                    if (!LiveStrategyModel.isRegionAllowed(curRegionCode)) return
                    val isMysteryMan = (rankItem?.userInfo?.let {
                        shouldShowMysteryMan(
                            it.userId,
                            it.mysteryManSetting,
                            1
                        )
                    } ?: false) ?: false
                    if (isMysteryMan) return
                    // Builds the same popup as the anchor branch, but from userInfo.
                    rankItem?.userInfo?.let { user ->
                        UserInfoPopupDialog(
                            context,
                            null,
                            userInfo = LiveRoomMsgLinkDataUser().apply {
                                userId = user.userId
                                gender = user.gender
                                userType = if (user.userId == AccountModel.userId) 0 else 2
                            },
                        ).show()
                    }
                }
            }
        }
    }

}
