/*
 * Sets item offsets for a RecyclerView with a LinearLayoutManager so the outer edges of the list
 * get the full spacing and each gap between neighbours is made of two halves. The offsets go
 * left/right or top/bottom depending on orientation, and any other layout manager leaves outRect
 * untouched.
 */
package com.fensara.live.biz.live.widget.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearDecorator(private val spacing: Int) :
	RecyclerView.ItemDecoration() {
	override fun getItemOffsets(
		outRect: Rect,
		view: View,
		parent: RecyclerView,
		state: RecyclerView.State
	) {
		val linearLayoutManager =
			parent.layoutManager as? LinearLayoutManager ?: return
		val position = linearLayoutManager.getPosition(view)
		val startSpacing: Int
		val endSpacing: Int
		// With spacing 10, the first item gets 10/5, middle items get 5/5 and the last item gets
		// 5/10, so every gap is 10. A single item matches 0 first and gets 10/5.
		when (position) {
			0 -> {
				startSpacing = spacing
				endSpacing = spacing / 2
			}

			linearLayoutManager.itemCount - 1 -> {
				endSpacing = spacing
				startSpacing = spacing / 2
			}

			else -> {
				startSpacing = spacing / 2
				endSpacing = startSpacing
			}
		}
		if (linearLayoutManager.orientation == RecyclerView.HORIZONTAL) {
			outRect.set(startSpacing, 0, endSpacing, 0)
		} else {
			outRect.set(0, startSpacing, 0, endSpacing)
		}
	}
}
