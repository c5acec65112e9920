/*
 * Abstract ViewPager adapter for rank period pages, generic over the page's data-binding type; it
 * fixes how pages are matched to the keys ViewPager keeps, and subclasses override page creation
 * and removal.
 */
package com.live.popup.rank.leaderboard

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import com.fensara.live.utils.LogUtil

abstract class BaseRankPeriodPagerAdapter<Binding : ViewDataBinding> : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        LogUtil.log()
        throw NullPointerException()
    }

    /**
     * Final: ViewPager treats a page as belonging to a key only when the key equals the page view,
     * so instantiateItem must return the view it adds.
     */
    final override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        LogUtil.log()
        throw NullPointerException()
    }

    final override fun getCount(): Int {
        throw NullPointerException()
    }
}
