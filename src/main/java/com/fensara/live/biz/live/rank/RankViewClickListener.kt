/*
 * Handles clicks on the rank screen by type. Type 0 closes the activity. Any other type opens
 * LiveStrategyModel.rankingUrl in HtmlWebViewActivity and logs a ranking-entrance event.
 */
package com.fensara.live.biz.live.rank

import android.content.Intent
import android.view.View
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.web.HtmlWebViewActivity

class RankViewClickListener(
    private val activity: LiveRankActivity,
    private val type: Int // 0返回 1排行榜
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> activity.finish()
            else -> LiveStrategyModel.rankingUrl?.let {
                activity.startActivity(Intent(activity, HtmlWebViewActivity::class.java).apply {
                    putExtra("url", it)
                })
                LiveLogHelper.getInstance()
                    .logEvent(LiveLogType.RankingNormalEntrance)
            }
        }
    }
}
