/*
 * Shows a bottom sheet with a two-column grid of room covers and reports the one the user picks.
 * The constructor's list goes straight to CoverItemAdapter, whose holders bind each CoverBean
 * through data binding and show an inappropriate-cover overlay when its violation flag is set.
 * Each item's click hands that item's cover to the adapter's listener.
 * When the adapter's own listener is called, the dialog relays the cover to its public listener
 * and then dismisses itself. Showing the sheet also expands it shortly after.
 */
package com.fensara.live.biz.live.party.prepare

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mingu.live.R
import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.store.mvp.StoreItemDecoration
import com.fensara.live.databinding.MetuliveItemChooseCoverBinding
import com.fensara.live.databinding.MetulivePopupChooseCoverBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPx

class ChooseRoomCoverPopupDialog(
    context: Context,
    list: ArrayList<CoverBean>
) : BottomSheetDialog(context, R.style.Widget_App_BottomSheet) {

    /**
     * Used both by callers of the dialog and, inside it, by the adapter to hand back the chosen
     * cover.
     */
    interface OnChooseCoverListener {
        fun onCoverChosen(cover: CoverBean)
    }

    /**
     * One selectable cover; violation is mutable and alone decides whether the item shows the
     * inappropriate-cover overlay.
     */
    @KeepNotProguard
    data class CoverBean(val url: String, val type: Int, val position: Int, var violation: Boolean) {
        companion object {
            const val TYPE_AVATAR1 = 0
            const val TYPE_AVATAR2 = 1
            const val TYPE_PHOTO = 2
        }
    }

    /**
     * If still null when a cover is chosen, the dialog is dismissed but the choice is reported to
     * no one.
     */
    var listener: OnChooseCoverListener? = null
    val binding: MetulivePopupChooseCoverBinding

    init {
        binding = MetulivePopupChooseCoverBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        binding.tvTitle.text = StringsHelper.getString("room_prepare_choose_cover")

        // Two vertical columns, with a 10 dp spacing decoration between items.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        binding.recyclerView.addItemDecoration(StoreItemDecoration(10.dpToPx().toInt()))
        // With an empty list no adapter is attached, so the grid stays blank.
        if (list.isNotEmpty()) {
            CoverItemAdapter(list).apply {
                listener = object : OnChooseCoverListener {
                    override fun onCoverChosen(cover: CoverBean) {
                        // The qualified this@ picks the dialog's listener, not the adapter's field
                        // of the same name; dismiss runs only after the caller is told.
                        this@ChooseRoomCoverPopupDialog.listener?.onCoverChosen(cover)
                        dismiss()
                    }
                }
                binding.recyclerView.adapter = this
                notifyDataSetChanged()
            }
        }
    }

    override fun show() {
        super.show()
        // Posted on the recycler view so the sheet opens fully 100 ms after it has been shown.
        binding.recyclerView.postDelayed({ behavior.state = BottomSheetBehavior.STATE_EXPANDED }, 100L)
    }

    class CoverItemAdapter(val covers: List<CoverBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Set by the dialog to relay the picked cover.
         */
        var listener: OnChooseCoverListener? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = MetuliveItemChooseCoverBinding.inflate(LayoutInflater.from(parent.context))
            // Set once per created holder because the text is the same for every item.
            binding.inappropriateText.text = StringsHelper.getString("live_inappropriate_cover_title")
            return CoverItemHolder(binding.root, binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            with(holder as CoverItemHolder) {
                binding.coverBean = covers[position]
                // A new click listener on each bind carries the current position, so a recycled
                // holder reports the cover it now shows.
                binding.root.setOnClickListener { listener?.onCoverChosen(covers[position]) }
                // Set in both directions because holders are reused; otherwise an earlier item's
                // overlay could remain.
                binding.groupInappropriate.visibility = if (covers[position].violation) View.VISIBLE else View.GONE
            }
        }

        override fun getItemCount(): Int = covers.size

    }

    class CoverItemHolder(view: View, val binding: MetuliveItemChooseCoverBinding) : RecyclerView.ViewHolder(view)
}
