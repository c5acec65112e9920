/*
 * Shows a confirmation dialog for a single charm-to-diamond exchange item, with all setup done in
 * onCreate after the layout is inflated. Labels come from StringsHelper by key, while the charm
 * and diamond values are taken from the item's credit and diamond fields, each with a 14dp icon on
 * the left. Both buttons get a rounded background and debounced clicks. Confirm runs the caller's
 * callback and then dismisses the dialog, while cancel only dismisses it.
 */
package com.fensara.live.biz.live.user.charm.exchange

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galderen.base.widget.setOnDebouncedClickListener
import com.fensara.live.biz.live.UserCharmExchangeItem
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.applyClickEffect
import com.fensara.live.utils.dpToPx
import com.fensara.live.widget.RoundRectDrawable

class ExchangeConfirmDialog(
    context: Context,
    private val exchangeItem: UserCharmExchangeItem,
    private val onConfirm: () -> Unit
) : Dialog(context, com.mingu.live.R.style.RBDS) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.mingu.live.R.layout.dialog_exchange_confirm)

        findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = StringsHelper.getString("charm_exchange_diamond_title")

        findViewById<TextView>(com.mingu.live.R.id.tv_charms_label).text = StringsHelper.getString("exchange_charm")
        findViewById<TextView>(com.mingu.live.R.id.tv_charms).let { tv ->
            val d = ContextCompat.getDrawable(tv.context, com.fensara.live.R.drawable.ic_live_charming_value)
            // setCompoundDrawables draws the icon at its current bounds rather than its intrinsic
            // size, so without these bounds the icon would not be sized to 14dp; a null drawable
            // is skipped and leaves no icon.
            d?.setBounds(0, 0, 14.dpToPx().toInt(), 14.dpToPx().toInt())
            tv.setCompoundDrawables(d, null, null, null)
            // The credit value is shown exactly as the item holds it, with no formatting applied.
            tv.text = exchangeItem.credit
        }

        findViewById<TextView>(com.mingu.live.R.id.tv_diamonds_label).text = StringsHelper.getString("exchange_diamonds_amount")
        findViewById<TextView>(com.mingu.live.R.id.tv_diamonds).let { tv ->
            val d = ContextCompat.getDrawable(tv.context, com.fensara.live.R.drawable.ic_live_diamonds)
            // The diamond icon gets the same 14dp bounds as the charm icon so the two rows line
            // up.
            d?.setBounds(0, 0, 14.dpToPx().toInt(), 14.dpToPx().toInt())
            tv.setCompoundDrawables(d, null, null, null)
            tv.text = exchangeItem.diamond
        }

        // 确认按钮：渐变色
        findViewById<TextView>(com.mingu.live.R.id.btn_confirm).apply {
            // The gradient runs from the first color at the top to the second at the bottom, with
            // a corner radius of 100dp converted to pixels.
            background = RoundRectDrawable.createGradient(
                Color.parseColor("#FFFF55CA"), Color.parseColor("#FFFF465E"),
                GradientDrawable.Orientation.TOP_BOTTOM,
                100.dpToPx()
            )
            text = StringsHelper.getString("confirm")
            // The callback runs while the dialog is still showing, and the dialog is dismissed
            // only after it returns.
            setOnDebouncedClickListener { onConfirm(); dismiss() }
            applyClickEffect()
        }

        findViewById<TextView>(io.rong.imkit.R.id.btn_cancel).apply {
            background = RoundRectDrawable.createSolid(Color.parseColor("#FFDEDEDE"), 100.dpToPx())
            text = StringsHelper.getString("cancel")
            setOnDebouncedClickListener { dismiss() }
            applyClickEffect()
        }
    }
}
