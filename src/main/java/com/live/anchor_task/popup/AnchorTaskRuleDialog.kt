/*
 * Shows the anchor task rules in a dialog. onCreate fills the title and body from StringsHelper
 * keys and wires the close button. show sizes the window.
 */
package com.live.anchor_task.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.mingu.live.R
import com.galderen.base.widget.setOnDebouncedClickListener
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dp

/**
 * 主播任务规则弹窗
 * */
class AnchorTaskRuleDialog : Dialog {
    protected constructor() : super(null)

    constructor(context: Context) : super(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_anchor_task_rule)

        setCanceledOnTouchOutside(true)

        val tvTitle = findViewById<TextView>(io.rong.imkit.R.id.tv_title)
        val tvContent = findViewById<TextView>(io.rong.imkit.R.id.tv_content)

        // Both texts are looked up by key when the dialog is first created.
        tvTitle.text = StringsHelper.getString("rule")
        tvContent.text = StringsHelper.getString("anchor_task_host_earning_rule_content")

        val ivClose = findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnDebouncedClickListener {
            dismiss()
        }
    }

    override fun show() {
        // Without a window, nothing is shown and no layout is changed.
        val window = window ?: return
        super.show()
        // The attributes are edited after super.show and assigned back, so the window shown on
        // screen gets full width, content height and centering, plus 12dp side padding on the
        // decor view.
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        window.decorView.setPadding(12.dp.toInt(), 0, 12.dp.toInt(), 0)
        window.attributes = layoutParams
    }
}
