/*
 * Shows a small popup above an anchor view that lists gift counts to pick from. setCounts sizes
 * the popup at one 38 dp row per count and rebuilds the rows in reverse list order, with thin
 * dividers between them. showAbove centres the popup horizontally over the anchor and places it
 * just above. Tapping a row closes the popup and passes that row's count to countSelectListener.
 * Call setCounts before showAbove, since placement uses the current height, which starts at 188
 * dp.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.mingu.live.R
import com.fensara.live.databinding.IblinkLiveGiftCountPopupBinding
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.dpToPixels
import com.fensara.live.widget.Utils

class GiftCountSelectPopupWindow(private val context: Context?) : PopupWindow(context),
    View.OnClickListener {

    var counts: List<Int>? = null
    private var binding: IblinkLiveGiftCountPopupBinding? = null
    /**
     * The last applied height in pixels, compared in setCounts to decide whether a showing popup
     * must be re-shown.
     */
    private var popupHeight = Utils.dpToPx(context, 188f)

    var countSelectListener: OnCountSelectListener? = null

    init {

        context?.let { ctx ->
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(ctx), R.layout.iblink_live_gift_count_popup, null, false
            )
        }

        width = Utils.dpToPx(context, 92f).toInt()
        height = popupHeight.toInt()
        contentView = binding?.root
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setCounts(list: List<Int>?, view: View) {

        // An empty or null list gets the height of one row, since a single "1" row is shown in
        // that case.
        val finalHeight = Utils.dpToPx(context, 38f) * (list?.size ?: 0).coerceAtLeast(1)
        if (finalHeight != popupHeight) {
            height = finalHeight.toInt()
            // A PopupWindow that is already showing does not pick up a new height until it is
            // shown again, so it is dismissed and re-shown above the same anchor.
            if (isShowing) {
                dismiss()
                showAbove(view)
            }
        }

        popupHeight = finalHeight
        // counts keeps the reversed list for the empty check. The row loop below reads list from
        // its end, giving the same order: [1, 10, 99] shows 99, 10, 1 from the top down.
        counts = list?.reversed()
        binding?.countLayout?.removeAllViews()
        if (counts.isNullOrEmpty()) {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.CENTER
            var countTextView = TextView(contentView.context)
            countTextView.text = "1"
            countTextView.gravity = Gravity.CENTER
            countTextView.setTextColor(contentView.context.getColor(R.color.color_ffffff))
            countTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            countTextView.setOnClickListener(this)
            // The tag holds the count that onClick hands to the listener.
            countTextView.tag = 1
            binding?.countLayout?.addView(countTextView, layoutParams)
        } else {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.bottomMargin = 8.dpToPixels().toInt()
            layoutParams.topMargin = 8.dpToPixels().toInt()
            val lineParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1.dpToPixels().toInt()
            )
            lineParams.leftMargin = 10.dpToPixels().toInt()
            lineParams.rightMargin = lineParams.leftMargin
            if (list != null) {
                for (i in list.indices) {
                    val count = list.get(list.size - 1 - i)
                    var countTextView = TextView(contentView.context)
                    countTextView.text = count.toString()
                    countTextView.setTextColor(contentView.context.getColor(R.color.color_ffffff))
                    countTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    countTextView.setOnClickListener(this)
                    countTextView.tag = count
                    countTextView.gravity = Gravity.CENTER
                    binding?.countLayout?.addView(countTextView, layoutParams)
                    // A divider goes between rows but not after the last one.
                    if (i != list.size - 1) {
                        var dividerView: View = View(context)
                        dividerView.setBackgroundColor(Color.parseColor("#17FFFFFF"))
                        binding?.countLayout?.addView(dividerView, lineParams)
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {

        LogUtil.getInstance().info("GiftCountSelectPopupWindow", "onClick==${v?.tag}")
        dismiss()
        // setCounts sets every row's tag to an Int, which this cast relies on; the popup is
        // dismissed before the listener runs.
        countSelectListener?.onCountSelected(v?.tag as Int)
    }

    fun showAbove(view: View) {

        val location = IntArray(2)
        view.getLocationInWindow(location)
        val xPos = location[0]
        // x centres the popup on the anchor; y puts its bottom 8 dp above the anchor's top edge in
        // window coordinates.
        showAtLocation(
            view,
            Gravity.NO_GRAVITY,
            xPos + view.width / 2 - width / 2,
            location[1] - height - Utils.dpToPx(view.context, 8f).toInt()
        )
    }

}
