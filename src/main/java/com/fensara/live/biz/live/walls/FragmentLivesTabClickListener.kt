/*
 * Turns a tab click into a pager move. When the page actually changes,
 * FragmentLivesPageChangeListener.onPageSelected then updates the selection and the tab highlight.
 */
package com.fensara.live.biz.live.walls

import com.fensara.live.biz.live.base.BaseAdapter

class FragmentLivesTabClickListener(private val lives: FragmentLives) :BaseAdapter.ItemClickListener{
    override fun onItemClick(position: Int) {
        lives.binding.viewPager.setCurrentItem(position)
    }
}
