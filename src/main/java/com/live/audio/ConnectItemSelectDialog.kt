/*
 * Shows a list of string options in a RecyclerView and highlights the entry at selectedPosition.
 * Tapping a row passes that row's index to onItemSelected and then dismisses the dialog, and so does
 * tapping the empty area. The adapter is an inner class, so it
 * reads the dialog's selectedPosition and context directly.
 */
package com.live.audio

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseEmptyAdapter
import com.fensara.live.biz.live.base.BaseViewHolder

class ConnectItemSelectDialog(
    context: Context,
    private val items: List<String>,
    private val selectedPosition: Int,
    private val onItemSelected: (Int) -> Unit
) : Dialog(context, R.style.RBDS) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.minglive_dialog_connect_item_select)
        findViewById<RecyclerView>(R.id.rv_item).run {
            layoutManager = LinearLayoutManager(context)
            adapter = Adapter(object : BaseAdapter.ItemClickListener {
                override fun onItemClick(position: Int) {
                    // The callback runs before dismiss, so the caller gets the index while the
                    // dialog is still showing.
                    onItemSelected(position)
                    dismiss()
                }
            }).apply {
                setData(items)
            }
        }

        findViewById<View>(R.id.v_empty).setOnClickListener { dismiss() }
    }

    inner class Adapter(clickListener: BaseAdapter.ItemClickListener) :
        BaseEmptyAdapter<String, Adapter.ViewHolder>(context, clickListener) {

        /**
         * Both colors are lazy, so each is parsed once, on first bind, and reused for every row.
         */
        val selectColor by lazy { Color.parseColor("#FFFF3650") }
        val normalColor by lazy { Color.parseColor("#FF333333") }

        override fun getItemLayoutRes(viewType: Int): Int {
            return R.layout.minglive_dialog_connect_select_item
        }

        override fun onCreateItemViewHolder(view: View, parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(view)
        }

        override fun onBindItem(holder: BaseViewHolder, position: Int) {
            holder as ViewHolder
            // Only the row whose position equals selectedPosition turns red. A value outside the
            // list, such as -1, leaves every row gray.
            holder.tvItem.setTextColor(if (position == selectedPosition) selectColor else normalColor)
            // The cast holds because setData was given the List<String> items, and String is a
            // CharSequence.
            holder.tvItem.text = getItem(position) as CharSequence?
        }

        /**
         * Holds the row's option text.
         */
        inner class ViewHolder(view: View) :
            BaseViewHolder(view) {

            val tvItem: TextView = itemView.findViewById(R.id.tv_item)
        }
    }
}
