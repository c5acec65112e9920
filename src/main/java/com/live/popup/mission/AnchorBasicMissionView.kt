/*
 * Shows an anchor's missions as a vertical list of cards, and each card holds its own nested list
 * of progress bars. BasicMissionAdapter binds one AnchorTypeMission per card: it picks a status
 * label, fills the texts and reward details, and passes the mission's items to that card's
 * ProcessAdapter. ProcessAdapter binds each AnchorMissionItem to a MissionProcessView, clamping
 * its fractions and placing a deduct label after layout.
 */
package com.live.popup.mission

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.live.bean.AnchorMissionItem
import com.live.bean.AnchorTypeMission
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import java.math.BigDecimal

@SuppressLint("ViewConstructor")
class AnchorBasicMissionView protected constructor(): RecyclerView(null) {

	/**
	 * Missions held at view level; getReward reads this list, not the adapter's items.
	 */
	private val missions = ArrayList<AnchorTypeMission>()

	private val missionAdapter: BasicMissionAdapter by lazy { BasicMissionAdapter() }

	/**
	 * Sums every parseable rewardValue as a BigDecimal, so decimals add exactly, and skips null,
	 * empty or non-numeric values. For "1.5", "abc" and "2" the result is "3.5", and toPlainString
	 * keeps large or tiny totals out of exponent form.
	 */
	private fun getReward(): String {
		var reward = BigDecimal.ZERO
		missions.forEach {
			if (!it.rewardValue.isNullOrEmpty()) {
				try {
					reward = reward.add(BigDecimal(it.rewardValue))
				} catch (e: NumberFormatException) {
					e.printStackTrace()
				}
			}
		}
		return reward.toPlainString()
	}

	inner class BasicMissionAdapter: BaseEmptyAdapter(context) {

		override fun getItemLayoutId(viewType: Int) = R.layout.metulive_popup_anchor_mission_basic_item

		override val emptyImageRes get() = R.drawable.metulive_ic_empty_default_white

		override fun createViewHolder(rootView: View, parent: ViewGroup, viewType: Int) = ViewHolder(rootView)

		override fun convert(holder: BaseViewHolder, position: Int) {
			val vh = holder as ViewHolder
			// A null item leaves the holder's views as they were last bound.
			val item = getItem(position) as AnchorTypeMission? ?: return

			val now = System.currentTimeMillis()
			// The time checks come first, so a mission whose endTime has passed shows Expired even
			// with status 2, and a window that has not begun overrides status 1. Times are
			// compared against epoch milliseconds, and any other status code gets an empty label
			// on the processing background.
			val statusPair = when {
				item.endTime != null && now >= item.endTime -> Pair("Expired", R.drawable.shape_metulive_mission_status_expired)
				item.beginTime != null && now <= item.beginTime -> Pair("No started", R.drawable.shape_metulive_mission_status_not_start)
				item.status == 1 -> Pair("Progressing", R.drawable.shape_metulive_mission_status_processing)
				item.status == 2 -> Pair("Completed", R.drawable.shape_metulive_mission_status_finish)
				else -> Pair("", R.drawable.shape_metulive_mission_status_processing)
			}
			vh.statusView.text = statusPair.first
			vh.statusView.setBackgroundResource(statusPair.second)

			if(item.desc.isNullOrEmpty()) {
				vh.tipView.visibility = View.GONE
			} else {
				vh.tipView.visibility = View.VISIBLE
				vh.tipView.text = item.desc
			}
			vh.contentView.text = item.title
			vh.processAdapter.updateData(item.items)
			// Type 1 missions hide both the reward area and the time; every other type shows them.
			if (item.type != 1) {
				vh.finishGroup.visibility = View.VISIBLE
				vh.timeView.visibility = View.VISIBLE
				vh.timeView.text = item.taskTimeLabel
				when (item.rewardType) {
					/** 奖励是 美元 */
					0, 1 -> {
						vh.finishStatusView.text = "$${item.rewardValue}"
						vh.rewardIcon.setImageResource(R.drawable.metulive_ic_dollar)
						vh.rewardIcon.setVisible(true)

					}
					/** 奖励是 魅力值 */
					2 -> {
						vh.finishStatusView.text = item.rewardValue
						vh.rewardIcon.setImageResource(R.drawable.ic_charming_value)
						vh.rewardIcon.setVisible(true)
					}
					else -> {
						vh.finishStatusView.text = item.rewardValue
						vh.rewardIcon.setVisible(false)
					}
				}
				vh.finishGroup.isSelected = item.status == 2
			} else {
				vh.finishGroup.visibility = View.GONE
				vh.timeView.visibility = View.GONE
			}

		}

		inner class ViewHolder(rootView: View): BaseViewHolder(context, rootView) {
			val statusView: TextView = itemView.findViewById(R.id.tv_mission_status)
			val contentView: TextView = itemView.findViewById(R.id.tv_mission_content)
			val finishGroup: ViewGroup = itemView.findViewById(R.id.group_finish_status)
			val finishStatusView: TextView = itemView.findViewById(R.id.tv_finish_status)
			val rewardIcon: ImageView = itemView.findViewById(R.id.iv_reward)
			val timeView: TextView = itemView.findViewById(R.id.tv_mission_time)
			val tipView: TextView = itemView.findViewById(R.id.tv_tip)

			/**
			 * Created once per holder and attached to the nested list in init, so rebinding only
			 * swaps its data.
			 */
			val processAdapter = ProcessAdapter()

			init {
				itemView.findViewById<RecyclerView>(R.id.rv_process).apply {
					layoutManager = LinearLayoutManager(this@BasicMissionAdapter.mContext)
					adapter = processAdapter
				}
			}
		}

		inner class ProcessAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

			/**
			 * Holds only the sub-items of the card currently bound; it shadows the outer view's
			 * missions list.
			 */
			private val missions = ArrayList<AnchorMissionItem>()

			override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
				LayoutInflater.from(context).inflate(
					R.layout.metulive_popup_anchor_mission_basic_process_item, parent, false
				)
			)

			override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
				val vh = holder as ViewHolder
				val mission = missions.getOrNull(position) ?: return

				vh.currentView.text = mission.hasLabel ?: ""
				vh.maxUnitView.text = mission.maxLabel ?: ""

				/** make sure it is ok to dealing with available value */
				var current = mission.progress
				var deduct = mission.deduct
				if (current >= 1f) {
					current = 1f
				} else if (current <= 0f) {
					current = 0f
				}

				if (deduct >= 1f) {
					deduct = 1f
				} else if (deduct <= 0f) {
					deduct = 0f
				}

				vh.processView.apply {
					// Colours cycle by row position: with three pairs, row 4 uses pair index 1.
					val pair = MissionProcessView.colorPairs[position % MissionProcessView.colorPairs.size]
					firstColor = pair.first
					secondColor= pair.second
					progress = current
					this.deduct = deduct
					// refresh and invalidate run only when strokeWidth is positive; otherwise the
					// new values are only stored.
					if (strokeWidth > 0f) {
						/** Update styles */
						refresh()
						invalidate()
					}
				}

				vh.nameView.text = mission.desc
				/** Show the deduct label over the deducted part of the bar */
				if (mission.deduct > 0f && mission.progress < 1f) {
					vh.deductView.setVisible(true)
					vh.deductView.text = mission.deductLabel
					// The offset is the centre of the deducted segment and uses the raw, unclamped
					// values: progress 0.5 and deduct 0.2 give min(0.7, 1) - 0.1 = 0.6 of the bar
					// width. The margin is set in a posted runnable so that processView has a
					// measured width.
					val distance = (mission.deduct + mission.progress).coerceAtMost(1f) - mission.deduct / 2
					(vh.deductView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
						vh.itemView.post {
							params.leftMargin = (distance * vh.processView.width).toInt()
							vh.deductView.layoutParams = params
						}
					}
				} else {
					vh.deductView.setVisible(false)
				}
			}

			inner class ViewHolder(rootView: View): BaseViewHolder(context, rootView) {
				val nameView: TextView = itemView.findViewById(R.id.tv_mission_name)
				val maxUnitView: TextView = itemView.findViewById(R.id.tv_process_max_unit)
				val currentView: TextView = itemView.findViewById(R.id.tv_process_current)
				val processView: MissionProcessView = itemView.findViewById(R.id.mpvg_process)
				val deductView: TextView = itemView.findViewById(R.id.tv_deduct_value)
			}

			override fun getItemCount() = missions.size

			@SuppressLint("NotifyDataSetChanged")
			fun updateData(items: List<AnchorMissionItem>?) {
				// Both branches clear first, so a null list empties the card, and the whole nested
				// list is redrawn.
				if (items == null) {
					missions.clear()
				} else {
					missions.clear()
					missions.addAll(items)
				}
				notifyDataSetChanged()
			}
		}
	}
}
