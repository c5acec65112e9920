/*
 * Backs a drop-down of past exchange records, filtering the shared ExchangeHistory.records by
 * substring match on uid or userId. The Filter from getFilter builds the matching list in
 * performFiltering. convertResultToString turns a chosen record back into the text put into the
 * input field. Each row is inflated once and keeps its VH in the view tag for reuse.
 */
package com.live.user_center.wallet.charm_v2.exchange.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import com.live.user_center.wallet.charm_v2.exchange.CharmFlowExchangeRecord
import com.live.user_center.wallet.charm_v2.exchange.ExchangeHistory
import com.mingu.live.R

class ExchangeHistoryAdapter() : BaseAdapter(), Filterable {
    override fun getCount(): Int {
        throw NullPointerException()
    }

    override fun getItem(position: Int): Any? {
        throw NullPointerException()
    }

    override fun getItemId(position: Int): Long = position.toLong()

    @SuppressLint()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.metulive_item_drop_down_exchange_history, parent, false)
            // The holder goes in the tag so a recycled row can reuse its cached views instead of
            // repeating the findViewById lookups in VH.
            view.tag = VH(view)
        } else {
            val holder = view.tag as VH
        }
        throw NullPointerException()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A record is kept when its uid or userId contains the typed text, compared
                // case-sensitively; a record with both ids null never matches.
                val list = ExchangeHistory.records.filter {
                    it.uid?.contains(constraint.toString()) == true ||
                            it.userId?.contains(constraint.toString()) == true
                }.toList()
                return FilterResults().apply {
                    count = list.size
                    values = list
                }
            }

            override fun convertResultToString(resultValue: Any?): CharSequence {
                if (resultValue is CharmFlowExchangeRecord) {
                    // The uid is preferred, and userId is used only when uid is null; when both
                    // are null, orEmpty yields an empty string.
                    return (resultValue.uid ?: resultValue.userId).orEmpty()
                }
                return ""
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results != null) {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Caches the avatar, id and nickname views of one row, so the row layout must contain all
     * three ids.
     */
    class VH(val itemView: View) {
        val avatarView: ImageView = itemView.findViewById(R.id.iv_avatar)
        val idText: TextView = itemView.findViewById(R.id.tv_id)
        val nicknameText: TextView = itemView.findViewById(R.id.tv_nickname)
    }
}
