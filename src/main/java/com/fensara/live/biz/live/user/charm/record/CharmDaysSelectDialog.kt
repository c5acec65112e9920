/*
 * Shows a drop-down list of day-range options, each a key/label pair, and reports the tapped
 * option to the caller. The popup inflates its own layout at full screen width and fills its
 * RecyclerView once, in init, with the given pairs. It marks the row whose key equals selectValue.
 * A tap goes straight to onDaySelected, and the highlight stays tied to the selectValue given at
 * construction.
 */
package com.fensara.live.biz.live.user.charm.record

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mingu.live.R
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.widget.decoration.LinearDecorator
import com.fensara.live.utils.dp

import kotlin.Pair

@StabilityInferred(parameters = 0)
class CharmDaysSelectDialog(
    val context: Context,
    val days: kotlin.collections.List<kotlin.Pair<String, String>>,
    val selectValue: String,
    val onDaySelected: (Pair<String, String>) -> Unit
) : PopupWindow(
    /* contentView = */ LayoutInflater.from(context)
        .inflate(R.layout.minglive_pop_charm_day, null),
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {

    /**
     * Lazy, but first read inside init, so it is always built during construction after
     * contentView exists.
     */
    private val daysAdapter by lazy { DaysAdapter() }

    init {
        contentView.findViewById<RecyclerView>(R.id.rv_day).apply {
            addItemDecoration(LinearDecorator((20.dp).toInt()))
            layoutManager = LinearLayoutManager(context)
            adapter = daysAdapter
        }
        // The items are the same Pair objects later passed to onDaySelected, so the caller gets
        // back exactly the key and label it supplied.
        daysAdapter.setData(days)
        // 设置屏幕外可触摸
        isOutsideTouchable = true
    }

    /**
     * Binds each Pair using second as the visible label and first as the key compared against the
     * dialog's selectValue.
     */
    inner class DaysAdapter : BaseAdapter<Pair<String, String>, BaseViewHolder>(context, null) {
        private val normalTextColor = Color.parseColor("#FF333333")
        private val selectedTextColor = Color.parseColor("#FFFF4290")

        override fun getItemLayoutRes(viewType: Int): Int {
            return R.layout.minglive_item_day_select
        }

        override fun onCreateItemViewHolder(rootView: View, parent: ViewGroup, viewType: Int): BaseViewHolder {
            return ViewHolder(rootView)
        }

        override fun onBindItem(baseHolder: BaseViewHolder, position: Int) {
            val holder = baseHolder as ViewHolder
            // getItem returns an untyped element, so it is cast back to the Pair type held in
            // days. A null item leaves the row showing whatever it was last bound with.
            val item = getItem(position) as Pair<String, String>?
            item?.let {
                holder.dayText.text = item.second
                // Both branches set both the radio state and the text colour, so a recycled row
                // never keeps a stale highlight. Only rows whose first equals selectValue take the
                // selected colour.
                if (item.first == selectValue) {
                    holder.radioIcon.isSelected = true
                    holder.dayText.setTextColor(selectedTextColor)
                } else {
                    holder.dayText.setTextColor(normalTextColor)
                    holder.radioIcon.isSelected = false
                }
            }
        }

        inner class ViewHolder(view: View) : BaseViewHolder(view) {
            val dayText = itemView.findViewById<TextView>(R.id.tv_day)
            val radioIcon = itemView.findViewById<ImageView>(R.id.iv_radio)

            init {
                itemView.setOnClickListener {
                    val pos = adapterPosition
                    // adapterPosition is negative (NO_POSITION) while a row is being removed or
                    // not yet laid out. Such taps are ignored rather than indexing the list with
                    // -1.
                    if (pos >= 0) {
                        val item = getItem(pos) as Pair<String, String>?
                        item?.let {
                            onDaySelected(item)
                            this@CharmDaysSelectDialog.dismiss()
                        }
                    }
                }
            }
        }
    }
}
