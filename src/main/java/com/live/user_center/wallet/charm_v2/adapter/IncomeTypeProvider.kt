/*
 * Renders one kind of node in a node-tree list as a single text row built in code, with no layout
 * resource. onCreateViewHolder builds a TextView tagged with a shared generated id, and convert
 * finds the view by that id to show the Node's text. Node also carries an optional child list for
 * the tree.
 */
package com.live.user_center.wallet.charm_v2.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mingu.live.R
import com.fensara.live.utils.dpToPx

class IncomeTypeProvider: BaseNodeProvider() {
	override val layoutId: Int
		get() = 0
	override val itemViewType: Int
		get() = 0

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
		val root = TextView(parent.context)
		// The id is generated once in the companion and shared by every holder, so convert can
		// find this view with getView.
		root.id = textViewId
		root.textSize = 14f
		root.setTextColor(root.resources.getColor(R.color.color_ff333333,null))
		root.gravity = Gravity.START or Gravity.CENTER_VERTICAL
		root.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)

		val topPadding = 6.dpToPx().toInt()
		val bottomPadding = 4.dpToPx().toInt()
		root.setPadding(root.paddingLeft,topPadding,root.paddingRight,bottomPadding)

		return BaseViewHolder(root)
	}

	override fun convert(helper: BaseViewHolder, item: BaseNode) {
		// Only Node items may reach this provider; any other BaseNode fails this cast.
		val node = item as Node

		val textView = helper.getView<TextView>(textViewId)
		textView.text = node.text
	}

	companion object{
		private val textViewId = ViewCompat.generateViewId()
	}

	class Node(var text:String,private val children: MutableList<BaseNode>?): BaseNode(){
		override val childNode: MutableList<BaseNode>?
			get() = children
	}
}
