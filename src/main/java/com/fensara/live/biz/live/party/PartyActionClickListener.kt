/*
 * Turns taps on party-screen entries into navigation: each listener is bound to its fragment and a
 * fixed action code. On a tap it opens user search, the ranking web page or the rank screen. The
 * ranking page and the rank screen also send an analytics event.
 */
package com.fensara.live.biz.live.party

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.RankTypeEventLog
import com.fensara.live.biz.live.rank.opt.LiveRankOptActivity
import com.fensara.live.biz.live.utils.H5UrlManager
import com.fensara.live.biz.search.UserSearchActivity
import com.fensara.live.biz.web.HtmlWebViewActivity

/**
 * The fragment must still be attached when a tap arrives, because requireActivity and
 * requireContext throw otherwise.
 */
class PartyActionClickListener(val fragment:PartyFragment, val action:Int):View.OnClickListener{
    override fun onClick(v: View?) {
        // 0: user search, 1: ranking web page, otherwise: rank screen
        when(action){
            0->{
                fragment.requireActivity().startActivity(
                    Intent(
                        fragment.requireActivity(),
                        UserSearchActivity::class.java)
                )
            }
            1->{
                val url = H5UrlManager.getRankingUrl()
                // A null or empty ranking URL makes the tap do nothing at all, so no page opens
                // and no event is logged.
                if(!TextUtils.isEmpty(url)) {
                    fragment.requireActivity().startActivity(
                        Intent(fragment.requireActivity(), HtmlWebViewActivity::class.java).apply {
                            putExtra("url", url)
                        }
                    )
                    // Reported only after the web page was started, so the count reflects real
                    // entries.
                    LiveLogHelper.getInstance().reportEvent(LiveLogType.RankingEntrance)
                }
            }
            else->{
                // This branch logs first and then opens the rank screen, so any code other than 0
                // or 1 is logged and opens that screen.
                LiveLogHelper.getInstance().reportWithData(LiveLogType.LiveWallClickRank, RankTypeEventLog("live_rank"))
                LiveRankOptActivity.start(fragment.requireContext(), null)
            }
        }
    }
}
