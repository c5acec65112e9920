/*
 * Shows one medal as a full-screen dialog that sits at the bottom of the window. onCreate fills in
 * the image, name, award time and how-to-get text from the DecoratorItem. It attaches
 * MedalsDetailClickListener in mode 0 to the root view, which closes the dialog. It attaches mode
 * 1 to the get button, which opens the source page, and shows that button only when the source
 * page can be reached.
 */
package com.fensara.live.biz.live.popup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.ImageView
import android.widget.TextView
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.utils.MedalsLabelsManager
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.loadLocalFileIntoImageView
import com.fensara.live.utils.loadUrlIntoImageView
import com.fensara.live.widget.RoundRectDrawable

/**
 * 勋章详情
 */
class MedalsDetailDialog(context: Context, val decoratorItem: DecoratorItem) : Dialog(context, R.style.RBDS) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_medals_detail)

        val ivMedals = findViewById<ImageView>(R.id.iv_medals)
        // Owned medals load their image from its URL and show when they were awarded, while
        // unowned ones use the locally cached file from MedalsLabelsManager.
        if (decoratorItem.owned) {
            ivMedals.loadUrlIntoImageView(decoratorItem.sourceUrl)
            findViewById<TextView>(R.id.tv_time).text = String.format(StringsHelper.get("medals_award_time"), decoratorItem.getTimeText)
        } else {
            ivMedals.loadLocalFileIntoImageView(MedalsLabelsManager.getCacheFile(context, decoratorItem))
        }
        findViewById<TextView>(R.id.tv_name).text = decoratorItem.name
        findViewById<TextView>(R.id.tv_get_desc).apply {
            val conditionText = decoratorItem.conditionText
            // With a null or empty condition the description view keeps whatever text the layout
            // gives it.
            if (!conditionText.isNullOrEmpty()) {
                text = String.format(StringsHelper.get("medals_rules_desc"), decoratorItem.conditionText)
            }
        }
        findViewById<View>(R.id.root).setOnClickListener(MedalsDetailClickListener(this, 0))

        findViewById<TextView>(R.id.btn_get).apply {
            // A null decoratorSource makes this comparison false, so the button is hidden then as
            // well.
            if (decoratorItem.decoratorSource?.canGo2SourcePage() == true) {
                // The corner radius is (50 * 2) = 100 dp converted to pixels.
                background = RoundRectDrawable.createHorizontalGradient(
                    Color.parseColor("#FFFFE367"),
                    Color.parseColor("#FFF08544"),
                    (50 * 2).dpToPixels(),
                )
                setOnClickListener(MedalsDetailClickListener(this@MedalsDetailDialog, 1))
            } else {
                setVisibleOrGone(false)
            }
        }
    }

    override fun show() {
        // Without a window the dialog is neither shown nor resized.
        val window = window ?: return
        super.show()
        // The layout parameters are changed after super.show() and then written back to
        // window.attributes so the window picks them up.
        window.attributes.apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
        }.let {
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = it
        }
    }
}
