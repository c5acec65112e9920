/*
 * Each call supplies new layout params for a decorator view: wrap-content width, a height of 14dp,
 * a right margin of 4dp, and 2dp above and below.
 */
package com.fensara.live.biz.live.party.popup

import android.view.ViewGroup
import com.fensara.live.utils.dpToPx

/**
 * Because invoke builds a new instance every time, views never share one params object.
 */
private object DecoratorLayoutParams : () -> ViewGroup.MarginLayoutParams {
    override fun invoke() = ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        dpToPx(14).toInt()
    ).apply {
        rightMargin = dpToPx(4).toInt()
        topMargin = dpToPx(2).toInt()
        bottomMargin = dpToPx(2).toInt()
    }
}
