/*
 * Asks whether to leave a connection, with body text chosen by isConnecting and a toggle to stop
 * future prompts. Tapping the prompt flips promptEnabled. Tapping exit first stores the current
 * time and a true status flag in shared preferences when the toggle is on, then asks exitCallback
 * whether it has taken over the dialog. The stay button is wired to ConnectDialogActionListener
 * with action 0.
 */
package com.fensara.live.biz.live.popup.connect

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedClickListener
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dp
import com.fensara.live.widget.RoundRectDrawable

class ConnectExitConfirmDialog(context: Context, private val isConnecting: Boolean,
                               private val exitCallback: (isExit: Boolean, dialog: Dialog) -> Boolean)
    : Dialog(context, R.style.DIALOG_TRANSPARENT) {

    /**
     * Starts false in every new dialog, so the do-not-prompt choice is persisted only if the user
     * turns it on in this instance.
     */
    private var promptEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.minglive_dialog_connect_exit_confirm)

        findViewById<View>(R.id.root).apply {
            background = RoundRectDrawable.solid((0xffffffff).toInt(), 16.dp)
        }
        findViewById<TextView>(io.rong.imkit.R.id.tv_title).apply {
            text = StringsHelper.text("connect_exit_dialog_title")
        }
        findViewById<TextView>(io.rong.imkit.R.id.tv_content).apply {
            text = StringsHelper.text(if (isConnecting)
                "connect_exit_dialog_content_when_connecting" else "connect_exit_dialog_content")
        }

        findViewById<TextView>(io.rong.sight.R.id.tv_prompt).apply {
            text = StringsHelper.text("connect_exit_dialog_prompt")
            setOnClickListener {
                promptEnabled = !promptEnabled
                // isSelected mirrors the flag so the prompt view can show its checked state.
                isSelected = promptEnabled
            }
        }

        findViewById<TextView>(R.id.btn_exit).apply {
            text = StringsHelper.text("exit")
            background = RoundRectDrawable.solid((0xffdedede).toInt(), 100.dp)
            // Preferences are written before exitCallback runs, so they are saved even when the
            // callback keeps the dialog open.
            setDebouncedClickListener {
                if (promptEnabled) {
                    // Remember when the user chose not to be prompted again
                    SharedPreferenceUtil.putLong("key_prompt_time", System.currentTimeMillis())
                    SharedPreferenceUtil.putBoolean("key_prompt_status", true)
                }
                // A true result means the callback handled the dialog itself, and this listener
                // leaves it open. A false result lets the listener dismiss it.
                if (exitCallback.invoke(true, this@ConnectExitConfirmDialog)) {
                    return@setDebouncedClickListener
                }
                this@ConnectExitConfirmDialog.dismiss()
            }
        }
        findViewById<TextView>(R.id.btn_stay).apply {
            text = StringsHelper.text("stay")
            background = RoundRectDrawable.gradientDiagonal(
                    (0xffff56d4).toInt(), (0xffff4752).toInt(), 100.dp)
            setOnClickListener(ConnectDialogActionListener(this@ConnectExitConfirmDialog, 0))
        }
    }
}
