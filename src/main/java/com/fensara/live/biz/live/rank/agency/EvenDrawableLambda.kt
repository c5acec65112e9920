/*
 * Returns a new Drawable on each call by passing one fixed pair of fill gradient colours and one
 * of stroke gradient colours to the decoration's createItemBg.
 */
package com.fensara.live.biz.live.rank.agency

import android.graphics.drawable.Drawable

/**
 * Builds the background of even rank items.
 */
internal class EvenDrawableLambda(private val decoration: AgencyRankDelegate.RankItemDecoration) : () -> Drawable {
    override fun invoke(): Drawable {
        val gradientColors = intArrayOf(0x2AE4C276, 0x00E4C276)
        val strokeGradientColors = intArrayOf(0x54FFDA00, 0x00FF7600)
        return decoration.createItemBg(gradientColors, strokeGradientColors)
    }

}
