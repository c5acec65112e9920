/*
 * Bottom-anchored dialog for anchor missions. onCreate inflates the data-bound layout and lets
 * outside taps cancel the dialog, while show() requests the mission list through
 * GetMissionCallback and sizes the window. MissionPagerAdapter backs a pager of mission pages, and
 * TabAdapter draws the tab strip and tracks which tab is selected.
 */
package com.live.popup.mission

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import com.live.web.AnchorLiveApiService
import com.mingu.live.R
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.databinding.MetulivePopupAnchorMissionBinding
import com.fensara.live.utils.dp

class AnchorMissionDialog protected constructor(): Dialog(null) {

	internal lateinit var binding: MetulivePopupAnchorMissionBinding

	private val pageAdapter by lazy { MissionPagerAdapter() }

	private val tabAdapter by lazy { TabAdapter() }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.metulive_popup_anchor_mission, null, false)
		setContentView(binding.root)
		setCanceledOnTouchOutside(true)
		throw NullPointerException()
	}

	override fun show() {
		super.show()
		// The request starts on every show, with a callback that holds this dialog so the response
		// can reach it.
		AnchorLiveApiService.getAnchorMission(GetMissionCallback(this))
		window?.let {
			// The gravity and the fixed 550 dp height take effect only once the modified params
			// are written back to the window.
			val params = it.attributes
			params.gravity = Gravity.BOTTOM
			params.height = 550.dp.toInt()
			it.attributes = params
		}
	}

	inner class MissionPagerAdapter: PagerAdapter() {

		private val layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT
		)

		override fun getCount(): Int = throw NullPointerException()

		/**
		 * Pages are keyed by their own View, so instantiateItem has to return the view it adds.
		 */
		override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

		override fun instantiateItem(container: ViewGroup, position: Int): Any {
			throw NullPointerException()
		}

		override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
			throw NullPointerException()
		}
	}

	inner class TabAdapter: BaseAdapter<String, TabAdapter.ViewHolder>(context, null) {

		/**
		 * Index of the highlighted tab; convert compares each row's position with it.
		 */
		var selectedIndex = 0

		override fun getItemLayoutRes(viewType: Int) = R.layout.metulive_popup_anchor_mission_tab

		override fun onCreateItemViewHolder(itemView: View, parent: ViewGroup, viewType: Int) = ViewHolder(itemView)

		override fun onBindItem(holder: BaseViewHolder, position: Int) {
			val vh = holder as ViewHolder
			getItem(position)?.let {
				(vh.itemView as? TextView?)?.text = it
				vh.itemView.isSelected = position == selectedIndex
			}
		}

		inner class ViewHolder(rootView: View): BaseViewHolder(rootView) {
			init {
				itemView.setOnClickListener {
					// A click stores this row's position and rebinds every row, which moves the
					// highlight. A click while the position is unknown stores -1, and then no tab
					// is highlighted.
					tabAdapter.selectedIndex = adapterPosition
					tabAdapter.notifyDataSetChanged()
				}
			}
		}
	}

}
