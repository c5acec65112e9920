/*
 * Shows a tip asking the user to complete bank card details, with the title, body and button texts
 * looked up by key through StringsHelper. In onCreate, after the layout is set, confirm and close
 * are wired to ImproveBankClickListener and the question button to ClickDispatchListener with code 21. The
 * content root then gets a white rounded background.
 */
package com.fensara.live.biz.live.popup

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.ClickDispatchListener
import com.mingu.live.R
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPx
import com.fensara.live.widget.RoundRectDrawable

class ImproveBankInfoTipDialog(
    private val activity: Activity,
    val userId: String,
    val subtitle: String?
) : Dialog(activity, R.style.RBDS) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.minglive_dialog_anchor_improve_bank)
        findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = StringsHelper.getString("bank_card_title"  )
        findViewById<TextView>(io.rong.imkit.R.id.tv_content).text = StringsHelper.getString("bank_card_content")

        (findViewById<TextView>(R.id.btn_confirm)).run {
            text = StringsHelper.getString("bank_card_confirm")
            // Confirm uses mode 0 and close uses mode 1, so one listener class can tell the two
            // buttons apart.
            setOnClickListener(ImproveBankClickListener(this@ImproveBankInfoTipDialog, 0))
        }
        (findViewById<View>(R.id.btn_close)).run {
            setOnClickListener(ImproveBankClickListener(this@ImproveBankInfoTipDialog, 1))
        }
        (findViewById<TextView>(R.id.btn_question)).run{
            text = StringsHelper.getString("user_center_customer" )
            setOnClickListener(
                ClickDispatchListener(this, this@ImproveBankInfoTipDialog, 21)
            )
        }

        // The same 10 dp value, converted to pixels, fills all eight radius arguments below.
        val radius = 10.dpToPx().toFloat()

        val contentBg = RoundRectDrawable.createWithRadii(
            Color.WHITE,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius
        )
        findViewById<View>(R.id.group_root).background = contentBg
    }
}
