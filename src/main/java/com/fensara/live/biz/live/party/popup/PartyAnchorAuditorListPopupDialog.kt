/*
 * A bottom sheet dialog that shows the anchor the audience currently in the room, with a
 * RecyclerView adapter whose rows are inflated from a view binding. The field nextPageId holds the
 * paging cursor, and AuditorListFetchCallback writes it after each fetch. Each row's click is
 * handed to a ProviderClickListener built from the adapter, the holder and the binding, so click
 * handling lives outside the adapter.
 */
package com.fensara.live.biz.live.party.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.live.anchor_task.south_asia.adapter.provider.ProviderClickListener
import com.fensara.live.databinding.MetulivePopupAnchorAuditorListItemBinding

//主播查看当前房间内观众列表(主播端弹窗)
class PartyAnchorAuditorListPopupDialog protected constructor(context: Context) :
    BottomSheetDialog(context) {
    /**
     * This is the cursor for the next page of audiences. It stays null until a successful fetch
     * stores the server's value.
     */
    var nextPageId: String? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        throw NullPointerException()
    }

    companion object {}

    inner class AnchorAuditorAdapter :
        RecyclerView.Adapter<AnchorAuditorAdapter.AuditorViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuditorViewHolder {
            // Passing false for attachToParent leaves it to RecyclerView to add the row to the
            // list itself.
            val binding = MetulivePopupAnchorAuditorListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            val holder = AuditorViewHolder(binding)
            // The listener is attached once per holder when the holder is created, not on every
            // bind, and it is given the adapter, holder, dialog and binding in the order
            // branch 2 casts them.
            binding.layoutItem.setOnClickListener(ProviderClickListener(this, holder, this@PartyAnchorAuditorListPopupDialog, binding, 2))

            return holder
        }

        override fun getItemCount(): Int = throw NullPointerException()

        override fun onBindViewHolder(holder: AuditorViewHolder, position: Int) {
            throw NullPointerException()
        }

        inner class AuditorViewHolder(val binding: MetulivePopupAnchorAuditorListItemBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
