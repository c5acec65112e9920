/*
 * Confirmation dialog that shows a charm amount and a diamond amount, each with its icon, above
 * two styled buttons. Confirm runs the onConfirm callback and then closes the dialog, and cancel
 * only closes it. The caller passes the amounts and the callback in the constructor, and onCreate
 * wires the views when the dialog is first created.
 */
package com.live.user_center.wallet.charm_v2.exchange

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.mingu.live.R
import com.galderen.base.widget.setOnDebouncedClickListener
import com.fensara.live.databinding.DialogExchangeConfirmV2Binding
import com.fensara.live.utils.dpToPx
import com.fensara.live.widget.RoundRectDrawable

class ExchangeConfirmV2Dialog(context: Context,private val charms:Long,private val diamonds:Long,private val onConfirm:()->Unit): Dialog(context, R.style.RBDS) {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val binding = DataBindingUtil.inflate<DialogExchangeConfirmV2Binding>(
			LayoutInflater.from(context),
			R.layout.dialog_exchange_confirm_v2,
			null,
			false
		)

		// This must run before the findViewById calls below, which search this dialog's content
		// view.
		this.setContentView(binding.root)

		//charm豆个数
		findViewById<TextView>(R.id.tv_charms).also {
			val charmDrawable = ContextCompat.getDrawable(it.context, R.drawable.ic_charming_value)
			// setCompoundDrawables uses the drawable's own bounds, so they are set to 14dp square
			// here. A null drawable leaves that side empty.
			charmDrawable?.setBounds(0,0,14.dpToPx().toInt(),14.dpToPx().toInt())
			it.setCompoundDrawables(charmDrawable,null,null,null)
			// The amount is printed with no grouping, so 12000 shows as "12000".
			it.text = charms.toString()
		}

		//钻石个数
		findViewById<TextView>(R.id.tv_diamonds).also {
			val charmDrawable = ContextCompat.getDrawable(it.context, R.drawable.ic_live_diamonds)
			charmDrawable?.setBounds(0,0,14.dpToPx().toInt(),14.dpToPx().toInt())
			it.setCompoundDrawables(charmDrawable,null,null,null)
			it.text = diamonds.toString()
		}

		//确认按钮
		findViewById<TextView>(R.id.btn_confirm).also {
			it.background = RoundRectDrawable.createGradient(
				Color.parseColor("#FFFF55CA"),
				Color.parseColor("#FFFF465E"),
				GradientDrawable.Orientation.TOP_BOTTOM,
				100.dpToPx()
			)

			it.setOnDebouncedClickListener {
				// The callback runs before dismiss, while the dialog is still showing.
				onConfirm()
				dismiss()
			}
		}

		//取消按钮
		findViewById<TextView>(R.id.btn_cancel).also {
			it.background = RoundRectDrawable.createSolid(
				Color.parseColor("#FFDEDEDE"),
				100.dpToPx()
			)

			it.setOnDebouncedClickListener {
				dismiss()
			}
		}
	}
}
