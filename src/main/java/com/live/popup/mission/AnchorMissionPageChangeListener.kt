/*
 * Reacts to page selection in the dialog's ViewPager. The dialog field must be assigned before
 * use, and the scroll callbacks do nothing.
 */
package com.live.popup.mission

import androidx.viewpager.widget.ViewPager

class AnchorMissionPageChangeListener: ViewPager.OnPageChangeListener {

	lateinit var dialog: AnchorMissionDialog

	override fun onPageSelected(position: Int) {
		throw NullPointerException()
	}

	override fun onPageScrollStateChanged(state: Int) {}

	override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
