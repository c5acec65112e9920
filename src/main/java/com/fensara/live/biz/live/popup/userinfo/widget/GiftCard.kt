/*
 * A card that shows a text label and up to three received gifts, each in its own GiftCountView
 * slot. Its divider background is a RatioSelectDrawable that picks a normal or a large background
 * image according to the shape of the divider's bounds. setGiftList stores the whole list and
 * fills the slots in list order.
 */
package com.fensara.live.biz.live.popup.userinfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.LiveGiftReceived
import com.fensara.live.databinding.MetuliveViewGiftCardBinding

class GiftCard(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val binding: MetuliveViewGiftCardBinding =
        MetuliveViewGiftCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds every gift given to setGiftList, including entries past the third, which have no slot
     * on screen.
     */
    private val giftList = mutableListOf<LiveGiftReceived>()

    init {
        binding.divider.background =
            RatioSelectDrawable(
                *arrayOf(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.metulive_ic_popup_userinfo_gifts_bg
                    )!!,
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.metulive_ic_popup_userinfo_gifts_bg_large
                    )!!
                )
            )
    }

    /**
     * Returns the backing list itself, not a copy, so its contents change on the next setGiftList
     * call.
     */
    fun getGiftList(): List<LiveGiftReceived> = giftList

    fun setGiftList(list: ArrayList<LiveGiftReceived>) {
        giftList.clear()
        giftList.addAll(list)
        val views =
            arrayOf<GiftCountView>(binding.giftCountOne, binding.giftCountTwo, binding.giftCountThree)
        // Slot n shows list position n (0..2). getOrNull yields null past the end, so an empty
        // list hides all three slots.
        views.forEachIndexed { index, view ->
            val received = list.getOrNull(index)
            if (received == null) {
                // INVISIBLE, not GONE, keeps the empty slot's space, so the other slots do not
                // shift; for example, a two-item list hides only giftCountThree.
                view.visibility = View.INVISIBLE
            } else {
                view.url = received.icon
                view.amount = received.amount
                view.setVisibleOrGone(true)
            }
        }
    }

    fun setLabel(text: String) {
        binding.giftNameText.text = text
    }
}
