/*
 * Counts down the refuse button on a ConnectInvitationDialog, reposting itself each second, then
 * dismisses the dialog and runs doAfterCountdown on IO.
 */
package com.fensara.live.biz.live.popup.connect

import com.fensara.live.strings.StringsHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import androidx.lifecycle.lifecycleScope

class CountdownTask(private val dialog: ConnectInvitationDialog) : Runnable {

	override fun run() {
		if (dialog.timeoutSeconds <= 0) {
			dialog.btnRefuse.text = StringsHelper.getString("refuse")
		} else {
			dialog.btnRefuse.text = String.format(StringsHelper.getString("connect_invitation_refuse_countdown"), dialog.remainingSeconds)
			// The current value is shown before the decrement, so starting at 3 it shows 3, 2, 1,
			// 0 and then dismisses.
			if (--dialog.remainingSeconds >= 0) {
				dialog.handler.postDelayed(dialog.countdownTask, 1000L)
			} else {
				dialog.dismiss()
				dialog.activity.lifecycleScope.launch(Dispatchers.IO) {
					doAfterCountdown(dialog)
				}
			}
		}
	}
}
