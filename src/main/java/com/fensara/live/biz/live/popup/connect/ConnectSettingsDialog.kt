/*
 * Shows microphone, camera, camera-switch and exit controls during a connection. Each choice goes
 * to the Callback, and the icons and label change only when the callback accepts the change. The
 * microphoneOn and cameraOn flags hold the current state and are flipped in place after an
 * accepted toggle. show() opens a main-thread scope that watches
 * LiveConnectManager.connectionState and dismisses the dialog when the state leaves 2. dismiss()
 * cancels that scope.
 */
package com.fensara.live.biz.live.popup.connect

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mingu.live.R
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.UserIDEventData
import com.fensara.live.biz.live.utils.connect.LiveConnectManager
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dp
import com.fensara.live.widget.RoundRectDrawable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ConnectSettingsDialog(context: Context, var microphoneOn: Boolean, var cameraOn: Boolean, val callback: Callback
) : Dialog(context, R.style.DIALOG_TRANSPARENT) {

	private lateinit var tvMicrophone: TextView
	private var scope: CoroutineScope? = null

	override fun dismiss() {
		super.dismiss()

		// This runs after super.dismiss(), so a dismiss started inside the collector still closes
		// the window before its own coroutine is cancelled.
		scope?.cancel()
		scope = null
	}

	override fun show() {
		// Each show gets a new scope because dismiss() cancels and drops the previous one, and a
		// cancelled scope cannot launch the collector again.
		scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
		super.show()
		if (window != null) {
			scope?.launch {
				LiveConnectManager.connectionStateFlow.collect {
					// Any connection state other than 2 closes the settings
					if (it != 2) {
						dismiss()
					}
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.minglive_dialog_connect_settings)
		findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = StringsHelper.getString("setting")
		val radius = 20.dp
		findViewById<View>(R.id.root).background = RoundRectDrawable.create(Color.BLACK, floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f))

		// The label matches microphoneOn at creation, and the toggle below rewrites it after each
		// accepted change.
		tvMicrophone = findViewById<TextView>(R.id.tv_microphone).apply {
			text = StringsHelper.getString(when (microphoneOn) {
				true -> "connect_settings_mic_turn_on"
				false -> "connect_settings_mic_turn_off"
			})
		}

		findViewById<ImageView>(R.id.btn_microphone).apply {
			// Only the off state replaces the icon here; when the microphone is on, the icon from
			// the layout stays.
			if (!microphoneOn) {
				setImageResource(com.fensara.live.R.drawable.minglive_connect_settings_microphone_disable)
			}

			setDebouncedOnClickListener {
				// The callback receives the requested state, for example true when the mic is
				// currently off. Its return decides whether the dialog flips microphoneOn; on
				// false nothing in the dialog changes.
				if (callback.onMicrophoneToggle(!microphoneOn)) {
					microphoneOn = !microphoneOn
					setImageResource(when (microphoneOn) {
						true -> com.fensara.live.R.drawable.minglive_connect_settings_microphone
						else -> com.fensara.live.R.drawable.minglive_connect_settings_microphone_disable
					})
					tvMicrophone.text = StringsHelper.getString(when (microphoneOn) {
						true -> "connect_settings_mic_turn_on"
						false -> "connect_settings_mic_turn_off"
					})
				}
			}
		}

		findViewById<ImageView>(R.id.btn_camera).apply {
			if (!cameraOn) {
				setImageResource(com.fensara.live.R.drawable.minglive_connect_settings_camera_disable)
			}

			setDebouncedOnClickListener {
				// The click is logged before the callback is asked, so it is recorded even when
				// the toggle is refused; cameraOn true logs the turn-off action.
				LiveLogHelper.getInstance().logEvent(when (cameraOn) {
					true -> LiveLogType.ClickTurnedOffCamera
					false -> LiveLogType.ClickTurnedOnCamera
				}, UserIDEventData(AccountModel.instance.userId!!))
				// This follows the same accept-then-flip rule as the microphone, but the camera
				// has no text label to update.
				if (callback.onCameraToggle(!cameraOn)) {
					cameraOn = !cameraOn
					setImageResource(when (cameraOn) {
						true -> com.fensara.live.R.drawable.minglive_connect_settings_camera
						else -> com.fensara.live.R.drawable.minglive_connect_settings_camera_disable
					})
				}
			}
		}

		// Switching the camera always closes the dialog, and there is no return value to check.
		findViewById<ImageView>(R.id.btn_camera_switch).setDebouncedOnClickListener {
			callback.onCameraSwitch()
			dismiss()
		}

		findViewById<ImageView>(R.id.btn_exit).setOnClickListener(DialogClickListener(this, 0))
		findViewById<TextView>(R.id.tv_exit).text = StringsHelper.getString("connect_settings_exit")

		findViewById<View>(R.id.v_empty).setOnClickListener(DialogClickListener(this, 1))
	}

	interface Callback {
		fun onMicrophoneToggle(enable: Boolean): Boolean
		fun onCameraToggle(enable: Boolean): Boolean
		fun onCameraSwitch()
		fun onExit()
	}
}
