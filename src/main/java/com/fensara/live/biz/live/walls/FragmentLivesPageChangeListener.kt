/*
 * Keeps the host in step with swipes. Each selected page goes through FragmentLives.selectPage and
 * becomes the highlighted tab, with the whole tab adapter redrawn; scroll callbacks do nothing.
 */
package com.fensara.live.biz.live.walls

import androidx.viewpager.widget.ViewPager

class FragmentLivesPageChangeListener(private val lives: FragmentLives):ViewPager.OnPageChangeListener{
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        lives.selectPage(position)
        lives.tabAdapter.selectedPosition = position
        lives.tabAdapter.notifyDataSetChanged()
    }
}
