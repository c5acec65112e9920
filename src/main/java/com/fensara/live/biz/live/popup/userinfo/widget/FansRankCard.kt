/*
 * Builds a fans-rank card that shows up to three top-fan avatars. init inflates the layout, sets
 * the title from StringsHelper and collects the three MutilAvaterWidget slots in rank order.
 * getFansRank returns an Observable that sends the request when subscribed, fills those slots from
 * the response and delivers results on the main thread. setFansCount rewrites the same title view,
 * so calling it replaces the plain title set in init.
 */
package com.fensara.live.biz.live.popup.userinfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveContributeRankDataResp
import com.fensara.live.biz.live.widget.MutilAvaterWidget
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 用户信息-粉丝排行榜
 */
class FansRankCard(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val rankWidgets: List<MutilAvaterWidget>

    init {
        View.inflate(context, R.layout.metulive_view_fans_rank_card, this)
        setBackgroundResource(R.drawable.metulive_bg_live_rank_list_item)
        gravity = Gravity.CENTER
        findViewById<TextView>(R.id.tv_fans_rank)
            .setText(StringsHelper.get("fans_rank"))

        // Order matters here: index 0 is rank one, and getFansRank maps response item i to
        // rankWidgets[i].
        rankWidgets = listOf(
            findViewById<MutilAvaterWidget>(R.id.iv_rank_no1),
            findViewById<MutilAvaterWidget>(R.id.iv_rank_no2),
            findViewById<MutilAvaterWidget>(R.id.iv_rank_no3),
        )
    }

    /**
     * Shows the user's fans count next to the card's title.
     */
    fun setFansCount(count: Int) {
        findViewById<TextView>(R.id.tv_fans_rank).text = "${StringsHelper.get("fans_rank")} ($count)"
    }

    /**
     * 获取粉丝排行前三名，并刷新头像
     */
    fun getFansRank(userId: String?): Observable<BaseResponse<LiveContributeRankDataResp>> {
        // Nothing is requested until subscription, and each subscription sends a new request
        // through FansRankCallback.
        return Observable.create<BaseResponse<LiveContributeRankDataResp>> { emitter ->
            LiveApiService.getCharmingRank(userId, 1, 3, FansRankCallback(emitter))
        }.doOnNext { response ->
            response.data?.rankData?.let {
                // Example: rankData with two entries shows slots 0 and 1 with their avatar and
                // userId and hides slot 2. If data or rankData is null, the widgets keep their
                // previous state.
                rankWidgets.forEachIndexed { index, widget ->
                    val visible = it.size > index
                    widget.setVisibleOrGone(visible)
                    if (visible) {
                        widget.avatarUrl = it[index].avatar
                        widget.userId = it[index].userId
                    }
                }
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
