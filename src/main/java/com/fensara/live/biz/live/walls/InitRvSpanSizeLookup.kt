/*
 * Gives every grid position a span size of 1, so each item fills exactly one column.
 */
package com.fensara.live.biz.live.walls

import androidx.recyclerview.widget.GridLayoutManager

class InitRvSpanSizeLookup(val view: SingleLiveWallView) : GridLayoutManager.SpanSizeLookup()  {
    override fun getSpanSize(position: Int): Int {
        return 1
    }
}
