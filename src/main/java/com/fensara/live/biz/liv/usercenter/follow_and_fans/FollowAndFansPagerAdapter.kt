/*
 * Serves the activity's fragments list to ViewPager2, so the page count and each page's fragment
 * come straight from that list.
 */
package com.fensara.live.biz.liv.usercenter.follow_and_fans

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

// 自定义 PagerAdapter
class FollowAndFansPagerAdapter(
    private val activity: FollowAndFansActivity
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = activity.fragments.size
    override fun createFragment(position: Int): Fragment = activity.fragments[position]

}
