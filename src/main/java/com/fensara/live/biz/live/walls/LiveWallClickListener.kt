/*
 * One click listener shared by the live-wall screens, which switches on an action code. Code 0
 * opens the ranking URL from LiveStrategyModel in HtmlWebViewActivity and logs the entrance. Code
 * 1 logs the click and starts LiveRankOptActivity. Any other code toggles the "more" popup of a
 * FragmentLiveWall. The host is cast to the class each code expects, so a mismatched host and code
 * throw ClassCastException.
 */
package com.fensara.live.biz.live.walls

import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.RankTypeEventLog
import com.fensara.live.biz.live.rank.opt.LiveRankOptActivity
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.web.HtmlWebViewActivity
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.utils.dpToPixels

class LiveWallClickListener(private val host: BaseFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                (host as FragmentLives).apply {
                    val url = LiveStrategyModel.rankingUrl
                    // A null or empty URL makes the click do nothing, not even the log.
                    if (!TextUtils.isEmpty(url)) {
                        requireActivity().apply {
                            startActivity(Intent(this, HtmlWebViewActivity::class.java).apply {
                                putExtra("url", url)
                            })
                        }
                        LiveLogHelper.getInstance()
                            .logEvent(LiveLogType.RankingEntrance)
                    }
                }
            }
            1 -> {
                (host as FragmentLives).apply {
                    LiveLogHelper.getInstance().log(LiveLogType.LiveWallClickRank, RankTypeEventLog("live_rank"))

                    LiveRankOptActivity.start(requireContext())
                }
            }
            else -> {
                (host as FragmentLiveWall).apply {
                    LiveLogHelper.getInstance().logEvent(LiveLogType.LiveWallClickMoreArea)
                    // The popup is built once per wall and cached in morePopup. Its sub-tag click
                    // handler is also given to the list's TypeAndSubtagAdapter, so clicks from
                    // either reach the same WallSubTagClickListener.
                    if (morePopup == null) {
                        morePopup = WallLiveMorePopupWindow(
                            v.context
                        ).also {
                            it.setOnDismissListener(WallMoreDismissListener(this))
                            it.onSubTagClick = WallSubTagClickListener(it, this)
                            (it.binding.rvTypeAndSubtag.adapter as TypeAndSubtagAdapter).onSubTagClick =
                                it.onSubTagClick
                        }
                    }
                    morePopup?.let {
                        // A click while the popup is open closes it instead of reopening it.
                        if (it.isShowing) {
                            it.dismiss()
                        } else {
                            // Before showing, old groups and list data are cleared. The wall's
                            // current sub-tag (null when subTagIndex is null) is copied into both
                            // the popup and its adapter, so the popup opens matching the wall's
                            // state.
                            it.groups = null
                            (it.binding.rvTypeAndSubtag.adapter as TypeAndSubtagAdapter).setData(null)
                            it.selectedSubTag = subTagIndex?.let { index -> subTags[index] }
                            (it.binding.rvTypeAndSubtag.adapter as TypeAndSubtagAdapter).selectedSubTag =
                                it.selectedSubTag
                            // The arrow sits at 0 degrees while the popup is open;
                            // WallMoreDismissListener turns it back to 180 on dismiss.
                            binding.arrowImage.rotation = 0f
                            // Anchored under arrowRoot, 8dp lower, with no horizontal offset.
                            it.showAsDropDown(binding.arrowRoot, 0, 8.dpToPixels().toInt())
                        }
                    }
                }
            }
        }
    }
}
