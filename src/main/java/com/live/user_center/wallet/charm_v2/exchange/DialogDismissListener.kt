/*
 * Click listener that dismisses the given ExchangeOptFailedDialog, whatever its mode.
 */
package com.live.user_center.wallet.charm_v2.exchange

import android.view.View

class DialogDismissListener(private val dialog: ExchangeOptFailedDialog, private val mode: Int):View.OnClickListener {
	override fun onClick(v: View?) {
		when (mode) {
			0 -> dialog.dismiss()
			else -> {
				dialog.dismiss()
			}
		}
	}
}
