/*
 * Shows a panel for managing one connected user, whose only action is to hang up on that user.
 * Tapping hang-up opens AnchorConnectConfirmDialog. Only when the user confirms does a coroutine
 * in the activity's lifecycle scope call kickOutUser with connectId and the user's id, and then
 * either refresh the connection list or show a toast. The dialog dismisses itself as soon as that
 * coroutine is launched, so the request outlives this dialog and is bound to the activity instead.
 */
package com.live.audio

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mingu.live.R
import com.fensara.live.biz.live.LiveConnectUser
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.isSuccessful
import com.fensara.live.widget.RoundRectDrawable
import com.galderen.base.widget.onDebouncedClick
import kotlinx.coroutines.launch

class ConnectUserManagerDialog(
    private val activity: FragmentActivity,
    private val user: LiveConnectUser,
    private val connectId: String?,
) : Dialog(activity, R.style.DialogTransparent) {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.minglive_dialog_connect_user_manager)
        val radius = dpToPx(20)
        // Only the top corners are rounded
        val background =
            RoundRectDrawable.createWithRadii(Color.BLACK, radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        findViewById<View>(R.id.root).setBackground(background)
        findViewById<TextView>(io.rong.imkit.R.id.tv_title).setText(
            StringsHelper.getString("setting")
        )
        findViewById<TextView>(R.id.tv_kick_out).setText(
            StringsHelper.getString("connect_user_manager_kick_out")
        )
        findViewById<View>(R.id.btn_hangup).onDebouncedClick {
            AnchorConnectConfirmDialog(context).apply {
                confirmCallback = { isConfirmed ->
                    if (isConfirmed) {
                        // Remove the connected user, then refresh on success or show the error
                        activity.lifecycleScope.launch {
                            // runCatching also catches exceptions thrown by kickOutUser itself;
                            // those are not ResponseException, so they end with the generic error
                            // toast.
                            runCatching {
                                AnchorLiveConnectManager.kickOutUser(
                                    connectId,
                                    user.userInfo?.userId
                                ).also {
                                    // A response that reports success but whose data is false or
                                    // null still counts as a failure.
                                    if (!it.isSuccessful() || it.data != true) {
                                        throw ResponseException(it)
                                    }
                                }
                            }.onSuccess {
                                AnchorLiveConnectManager.updateConnectionList()
                            }.onFailure { exception ->
                                val response = (exception as? ResponseException)?.response
                                ToastUtils.show(
                                    (response?.msg?.takeIf(String::isNotEmpty)
                                        ?: StringsHelper.getString("error")).toString()
                                )
                            }
                        }
                        // Runs right after launch and before the request finishes, so the result
                        // is shown after this dialog is already gone.
                        this@ConnectUserManagerDialog.dismiss()
                    }
                }
                show()
            }
        }
        // Tapping the empty area outside the panel closes the dialog.
        findViewById<View>(R.id.v_empty).setOnClickListener { dismiss() }
    }
}
