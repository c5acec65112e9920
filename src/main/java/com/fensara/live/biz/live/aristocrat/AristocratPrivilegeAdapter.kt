/*
 * Shows equity cells in a grid, and each cell displays an icon and a name. The owned flag hides or
 * shows an overlay on the cell. The shared placeholder entry is matched by equality and drawn with
 * a fixed local drawable instead of a loaded icon. Callback compares two lists so the owning
 * adapter can apply small updates instead of reloading everything.
 */
package com.fensara.live.biz.live.aristocrat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.AristocratEquity
import com.fensara.live.strings.StringsHelper

class AristocratPrivilegeAdapter(
    val items: MutableList<AristocratEquityUI>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    var onItemClick: ((Int) -> Unit)? = null

    companion object {
        /**
         * Built once when the class loads, so its name text is whatever StringsHelper returned at
         * that moment.
         */
        @JvmField
        val placeholderItem: AristocratEquityUI = AristocratEquityUI(
            AristocratEquity(null, null, null, null, StringsHelper.getString("aristocrat_privilege_looking_forward")),
            owned = false
        )
    }

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = view.findViewById(R.id.iv_privilege)
        val foregroundView: ImageView = view.findViewById(R.id.iv_privilege_fg)
        val nameView: TextView = view.findViewById(R.id.tv_privilege)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context)
            .inflate(R.layout.metulive_item_aristocrat_privilege, parent, false)
        return VH(view).apply {
            // Reads adapterPosition when the tap happens, so the position stays correct after diff
            // updates move the cell.
            view.setOnClickListener { onItemClick?.invoke(adapterPosition) }
        }
    }

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val item = items[position]
        when (item) {
            placeholderItem -> {
                // Cancels any Glide load still pending for this reused view, so a finished load
                // cannot overwrite the placeholder drawable.
                GlideApp.with(vh.iconView).clear(vh.iconView)
                vh.iconView.setImageResource(R.drawable.metulive_ic_aristocrat_privilege_looking_forward)
            }
            else -> {
                GlideApp.with(vh.iconView).load(item.equity.icon).into(vh.iconView)
            }
        }
        // The placeholder has owned = false, so it also shows the overlay.
        vh.foregroundView.setVisibleOrGone(!item.owned)
        // Puts each word on its own line, so "Entry Effect" shows on two lines; a null name leaves
        // the text null.
        vh.nameView.text = item.equity.name?.replace(" ", "\r\n")
    }

    class Callback(
        val oldList: List<AristocratEquityUI>,
        val newList: List<AristocratEquityUI>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int  = oldList.size
        override fun getNewListSize(): Int = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Items are matched by equals on the whole UI entry, not by a separate key.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // The contents count as unchanged only when both the equity and the owned flag are
            // equal.
            return oldList[oldItemPosition].equity == newList[newItemPosition].equity
                    && oldList[oldItemPosition].owned == newList[newItemPosition].owned
        }
    }
}
