/*
 * Runs the dialog's exit callback and then dismisses the dialog, only when invoked with true.
 */
package com.fensara.live.biz.live.popup.connect

internal class ConnectSettingsExitCallback(private val dialog: ConnectSettingsDialog) : (Boolean) -> Unit {

	override fun invoke(ok: Boolean) {
		if (ok) {
			dialog.callback.onExit()
			dialog.dismiss()
		}
	}
}
