/*
 * Shows a summary dialog when a party room ends, filled from an optional LiveRoomBill: gift income
 * with a charm icon, gifter count, audience count and duration. onCreate inflates the layout, sets
 * the localized labels, caches the four value views and writes the bill's figures into them.
 * show() then widens the window to the screen width and centers it. A null bill is allowed
 * throughout, and every field falls back to an empty or zero value.
 */
package com.fensara.live.biz.live.party.popup.end

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mingu.live.R
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.biz.live.LiveRoomBill
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.strings.StringsHelper

class PartyEndingDialog (
    activity: Activity, val liveRoomBill: LiveRoomBill?
) : Dialog(activity, R.style.RBDS) {

    /**
     * These four views are assigned in onCreate, and reading them before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var giftIncomeValueView: TextView
    lateinit var gifterValueView: TextView
    lateinit var audienceValueView: TextView
    lateinit var timeView: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A tap outside the content dismisses the dialog, the same as the close button.
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.dialog_party_room_ending)

        findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = StringsHelper.get("party_room_end_title")
        findViewById<TextView>(R.id.tv_gift_income_label).text = StringsHelper.get("party_room_end_gift_income_label")
        findViewById<TextView>(R.id.tv_gifter_label).text = StringsHelper.get("party_room_end_gifter_label")
        findViewById<TextView>(R.id.tv_audience_label).text = StringsHelper.get("party_room_end_audience_label")

        giftIncomeValueView = findViewById(R.id.tv_gift_income_value)
        gifterValueView = findViewById(R.id.tv_gifter_value)
        audienceValueView = findViewById(R.id.tv_audience_value)
        timeView = findViewById(R.id.tv_time)

        findViewById<TextView>(R.id.tv_close).apply {
            text = StringsHelper.get("button_ok")
            setDebouncedOnClickListener {
                dismiss()
            }
        }

        // The income text is appended first and the icon span is added as the leading span.
        // With a null bill or null incomeCharm, only the icon appears, followed by an empty
        // string.
        LiveRoomSpannableParser(context).apply { append(liveRoomBill?.incomeCharm ?: "") }
            .also {
                val icon = DrawableSpan(
                    ContextCompat.getDrawable(context, com.fensara.live.R.drawable.ic_live_charming_value)
                )
                // the charm icon goes in front of the income text
                it.addLeadingSpan(icon)
            }.let {
                giftIncomeValueView.text = it.build()
            }

        // A missing bill or count shows "0" instead of leaving the view blank.
        gifterValueView.text = (liveRoomBill?.giftUserNum ?: 0L).toString()

        audienceValueView.text = (liveRoomBill?.totalAudience ?: 0).toString()

        // When there is no bill, null is passed, so the view shows no text.
        timeView.text = liveRoomBill?.liveDuration

    }

    override fun show() {
        // The dialog is shown only when a window exists. The attributes are changed after
        // super.show(), once onCreate has built the content.
        window?.let {
            super.show()
            val layoutParams = it.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
            it.decorView.setPadding(0, 0, 0, 0)

            // The attributes are reassigned so the edited width, height and gravity are applied to
            // the window.
            it.attributes = layoutParams
        }
    }
}
