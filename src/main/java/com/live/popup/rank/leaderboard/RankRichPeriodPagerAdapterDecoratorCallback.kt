/*
 * Decorator-list callback that holds the rich-list pager adapter. pagerAdapter is lateinit and
 * must be assigned before onError or onSuccess runs.
 */
package com.live.popup.rank.leaderboard

import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.decorator.UserDecoratorManager

class RankRichPeriodPagerAdapterDecoratorCallback : UserDecoratorManager.GetDecoratorListCallBack {
    lateinit var pagerAdapter: RankRichPeriodPagerAdapter

    override fun onError() {
        throw NullPointerException()
    }

    override fun onSuccess(decoratorItems: ArrayList<DecoratorItem>?) {
        throw NullPointerException()
    }
}
