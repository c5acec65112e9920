/*
 * Shows a list of aristocrat ranks, and each rank's row holds a three-column grid of that rank's
 * equities. Each row builds one AristocratPrivilegeAdapter for its inner grid when it is created
 * and reuses it on later binds. On bind, the rank's owned equities come first, followed by every
 * equity in allEquities whose name the rank lacks, and the placeholder is added last. The inner
 * adapter is then updated by diffing against its current list. Tapping an inner cell reports the
 * cell position and the list without the placeholder through onPrivilegeClick.
 */
package com.fensara.live.biz.live.aristocrat

import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.AristocratEquity
import com.fensara.live.biz.live.AristocratInfo
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels
import com.fensara.live.widget.DividerItemDecoration

class AristocratInfoAdapter(
    val aristocrats: ArrayList<AristocratInfo>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Total equity count shown as the second format argument of the count text; it stays 0 until
     * set from outside, and a change only shows on the next bind.
     */
    var privilegeTotal = 0
    var onPrivilegeClick: ((Int, List<AristocratEquityUI>) -> Unit)? = null
    /**
     * Full equity catalogue used to fill in the unowned cells; it is read on each bind, so rows
     * already on screen do not change until they are bound again.
     */
    val allEquities = ArrayList<AristocratEquity>()

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val aristocratIcon: ImageView = view.findViewById(R.id.iv_aristocrat)
        val nameView: TextView = view.findViewById(R.id.tv_aristocrat_name)
        val privilegesCountView: TextView = view.findViewById(R.id.tv_privileges_count)
        val privilegeList: RecyclerView = view.findViewById(R.id.rv_privilege)
        val privilegeBackground: View = view.findViewById(R.id.v_bg_privilege)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context)
            .inflate(R.layout.metulive_item_aristocrat_info, parent, false)
        return VH(view).apply {
            // Three columns, matching the spanCount given to the divider decoration below; both
            // must change together.
            privilegeList.layoutManager = GridLayoutManager(context, 3)
            privilegeList.adapter = AristocratPrivilegeAdapter(ArrayList()).apply {
                // The filter removes entries equal to the placeholder, which is always last, so
                // the positions of the other cells still match the filtered list.
                onItemClick = { position ->
                    onPrivilegeClick?.invoke(position, items.filter {
                        it != AristocratPrivilegeAdapter.placeholderItem
                    })
                }
            }
            privilegeList.addItemDecoration(
                DividerItemDecoration(
                    horizontalSpacing = 8.dpToPixels().toInt(),
                    spanCount = 3,
                    verticalSpacing = 8.dpToPixels().toInt(),
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return aristocrats.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val aristocrat = aristocrats[position]
        GlideApp.with(vh.aristocratIcon).load(aristocrat.medal?.sourceUrl).into(vh.aristocratIcon)
        vh.nameView.text = aristocrat.name
        vh.privilegesCountView.text = StringsHelper.getString("aristocrat_privileges_count")
            .format(aristocrat.equityCount, privilegeTotal)
        val adapter = vh.privilegeList.adapter as AristocratPrivilegeAdapter
        val newItems = aristocrat.equityList?.toMutableList() ?: mutableListOf()
        // Owned equities first, then every equity of the full list this rank does not have
        val items = newItems.mapTo(ArrayList()) { me ->
            AristocratEquityUI(equity = me, owned = true)
        }
        // Matching is by name only, so a catalogue equity with an owned name is skipped, and a
        // repeated catalogue name is added once because items grows as the loop runs. Example:
        // owned A,B and catalogue A,B,C,C give A, B, C(unowned), placeholder.
        allEquities.forEach { them ->
            if (items.none { it.equity.name == them.name }) {
                items.add(AristocratEquityUI(equity = them, owned = false))
            }
        }
        items.add(AristocratPrivilegeAdapter.placeholderItem)
        // oldList is the adapter's own live list, so the diff must be calculated before it is
        // cleared; clearing first would make every cell look inserted.
        val diff = DiffUtil.calculateDiff(
            AristocratPrivilegeAdapter.Callback(
                oldList = adapter.items,
                newList = items
            )
        )
        // The notifications are sent before the list contents are replaced; the new contents are
        // in place by the time RecyclerView rebinds during its next layout.
        diff.dispatchUpdatesTo(adapter)
        adapter.items.clear()
        adapter.items.addAll(items)
        // A frame 1dp wide with 8dp outer corners; the inner radii are 1dp smaller so the inner
        // edge follows the outer curve.
        vh.privilegeBackground.background = ShapeDrawable(
            RoundRectShape(
                FloatArray(8) { 8.dpToPixels() }, RectF(1.dpToPixels(), 1.dpToPixels(), 1.dpToPixels(), 1.dpToPixels()), FloatArray(8) { 8.dpToPixels() - 1.dpToPixels() }
            )
        ).apply {
            // The gradient is rebuilt on each resize so it always runs from the first color at the
            // top to the second color at the bottom of the current height.
            shaderFactory = object : ShapeDrawable.ShaderFactory() {
                override fun resize(width: Int, height: Int): Shader {
                    return LinearGradient(0f, 0f, 0f, height.toFloat(), intArrayOf(0x4DEEC17B, 0x00FFFFFF), null, Shader.TileMode.CLAMP)
                }
            }
        }
    }

    class Callback(
        val oldList: List<AristocratInfo>,
        val newList: List<AristocratInfo>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int  = oldList.size
        override fun getNewListSize(): Int = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    /**
     * Returns null instead of throwing for positions outside 0 until itemCount, for example -1 or
     * aristocrats.size.
     */
    fun getItem(position: Int): AristocratInfo? {
        if (position < 0 || position >= itemCount) return null
        return aristocrats[position]
    }
}
