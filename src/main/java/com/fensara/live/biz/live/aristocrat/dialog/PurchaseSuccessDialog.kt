/*
 * Congratulates the user after an aristocrat purchase by loading the medal image and formatting
 * the localised message with the aristocrat's name. aristocratInfo may be null; the safe calls
 * then hand null to the image loader and to the format. The positive button only dismisses, and
 * show stretches the window to full width with 24 dp side padding and centres it.
 */
package com.fensara.live.biz.live.aristocrat.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.mingu.live.R
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.AristocratInfo
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels

class PurchaseSuccessDialog(context: Context, val aristocratInfo: AristocratInfo?) :
    Dialog(context, R.style.RBDS) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.metulive_dialog_aristocrat_purchase_success)
        val ivMedal = findViewById<ImageView>(R.id.iv_aristocrat)
        GlideApp.with(ivMedal).load(aristocratInfo?.medal?.sourceUrl).into(ivMedal)
        findViewById<TextView>(io.rong.imkit.R.id.tv_title).text =
            StringsHelper.get("congratulations")
        findViewById<TextView>(io.rong.imkit.R.id.tv_content).text = String.format(
            StringsHelper.get("aristocrat_congratulation_content"),
            aristocratInfo?.name
        )
        findViewById<TextView>(R.id.tv_positive).apply {
            text = StringsHelper.get("get")
            setOnClickListener {
                dismiss()
            }
        }
    }

    override fun show() {
        val win: Window? = window
        if (win != null) {
            super.show()

            val lp: WindowManager.LayoutParams = win.attributes

            // 宽高
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // 对齐方式
            lp.gravity = Gravity.CENTER

            // Padding on the decor view, not margins, keeps the MATCH_PARENT width off the screen
            // edges.
            win.decorView.setPadding(dpToPixels(24).toInt(), 0, dpToPixels(24).toInt(), 0)

            // Reassigning attributes applies the edited width, height and gravity to the window
            // that super.show has already displayed.
            win.attributes = lp
        }
    }
}
