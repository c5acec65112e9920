/*
 * Returns a new Drawable on each call by handing createItemBg its own pair of fill colours and its
 * own pair of stroke colours, which differ from the even-item pairs.
 */
package com.fensara.live.biz.live.rank.agency

import android.graphics.drawable.Drawable

/**
 * Builds the background of odd rank items.
 */
internal class OddDrawableLambda(private val decoration: AgencyRankDelegate.RankItemDecoration) : () -> Drawable {
    override fun invoke(): Drawable {
        val gradientColors = intArrayOf(0x2AE49C76, 0x00E4C276)
        val strokeGradientColors = intArrayOf(0x54FF7E00, 0x00FF7600)
        return decoration.createItemBg(gradientColors, strokeGradientColors)
    }

}
