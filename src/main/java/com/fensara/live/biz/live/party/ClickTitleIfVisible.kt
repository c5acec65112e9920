/*
 * Triggers the title view's click listener, but only while the title is visible.
 */
package com.fensara.live.biz.live.party

import android.view.View

/**
 * Click the title view if it is visible
 */
fun PartyFragment.clickTitleIfVisible() {
    if (binding.tvTitle.visibility == View.VISIBLE) {
        binding.tvTitle.performClick()
    }
}
