/*
 * Shows a fixed-width dialog whose two-column grid offers preset counts, filled once in init. Each
 * cell is a TextView built in code whose tap reads the count at its position and passes it to the
 * adapter's countSelectedListener, which callers set on the public adapter. dismiss clears the
 * subscriptions held in disposables and empties the count list; show sizes and centres the window
 * only after the dialog is shown.
 */
package com.live.gift

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.databinding.MetuliveDialogGiftAskCountBinding
import com.fensara.live.utils.dpToPx
import com.fensara.live.widget.GridSpacingItemDecoration
import io.reactivex.disposables.CompositeDisposable

@StabilityInferred(parameters = 0)
class AnchorAskCountPopupDialog(context: Context) : Dialog(context, R.style.RBDS) {

    /**
     * Callers can add subscriptions here; dismiss clears them, and a cleared CompositeDisposable
     * still accepts new ones.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    val adapter = Adapter()

    init {
        // 弹窗UI
        val binding = MetuliveDialogGiftAskCountBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.apply {
            closeIcon.setOnClickListener {
                dismiss()
            }
            giftList.layoutManager = GridLayoutManager(context, 2)
            // Built with 2, matching the grid's two columns, and 14 dp converted to pixels.
            giftList.addItemDecoration(GridSpacingItemDecoration(dpToPx(14).toInt(), 2))
            // These four values are the only source of counts; nothing else in the dialog refills
            // the list.
            adapter.counts.addAll(arrayOf(66, 99, 199, 999))
            giftList.adapter = adapter
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun dismiss() {
        super.dismiss()
        // After this the grid is empty until counts is filled again, since init runs once per
        // dialog instance.
        disposables.clear()
        adapter.counts.clear()
        adapter.notifyDataSetChanged()
    }

    override fun show() {
        // With no window the dialog is not shown at all.
        val window = window ?: return
        super.show()
        // Attributes are read and written back after super.show(), so the 306 dp width and
        // centring replace the style's sizing.
        val layoutParams = window.attributes
        layoutParams.width = dpToPx(306).toInt()
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        window.attributes = layoutParams
    }


    /**
     * 可选数量列表
     */
    @StabilityInferred(parameters = 0)
    class Adapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * 数量选中的监听
         */
        var countSelectedListener: ((Int) -> Unit)? = null

        val counts = ArrayList<Int>()

        /**
         * An empty counts list gives an empty grid.
         */
        override fun getItemCount() = counts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val textView = TextView(parent.context).apply {
                textSize = 14f
                gravity = Gravity.CENTER
                setPaddingRelative(0, dpToPx(4).toInt(), 0, dpToPx(4).toInt())
                val pressedColor = parent.resources.getColor(R.color.live_gift_ask_count_item_bg_pressed, null)
                val normalColor = parent.resources.getColor(R.color.live_gift_ask_count_item_bg, null)
                // The empty state matches everything, so it must stay last; a state list picks the
                // first entry that matches.
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf()
                )
                val colors = intArrayOf(normalColor, pressedColor)
                setTextColor(ColorStateList(states, colors))

                // States are added pressed first for the same reason: the catch-all empty state
                // must come after it.
                background = StateListDrawable().apply {
                    addState(
                        intArrayOf(android.R.attr.state_pressed),
                        GradientDrawable().apply {
                            setColor(pressedColor)
                            cornerRadius = dpToPx(4)
                            setStroke(
                                dpToPx(1).toInt(),
                                parent.resources.getColor(R.color.color_4DFFFFFF, null)
                            )
                        })
                    addState(
                        intArrayOf(),
                        GradientDrawable().apply {
                            setColor(normalColor)
                            cornerRadius = dpToPx(4)
                            setStroke(
                                dpToPx(1).toInt(),
                                pressedColor
                            )
                        })
                }
            }
            // The TextView is both the item view and countText, so each cell is a single view.
            val holder = VH(textView, textView)
            holder.countText.setOnClickListener {
                // The count is read from the holder's current layoutPosition when tapped, not the
                // position it was bound at, and nothing is invoked while no listener is set.
                val count = counts[holder.layoutPosition]
                countSelectedListener?.invoke(count)
            }
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Every holder comes from onCreateViewHolder, so the cast to VH always succeeds.
            holder as VH
            holder.countText.text = counts[position].toString()
        }
    }

    @StabilityInferred(parameters = 0)
    class VH(itemView: View, val countText: TextView) :
        RecyclerView.ViewHolder(itemView)

}
