/*
 * Asks the user to accept or decline a party room invitation, showing the inviter's nickname and
 * avatar from the message. onCreate fills the views, wires both buttons to log the choice, send
 * the answer and dismiss, then starts the countdown task at once. The countdown runnable and
 * dismiss listener both receive this dialog, so its public fields are state shared with them.
 * respondToInvite sends the answer on the activity's lifecycle scope, so the request can finish
 * after the dialog is gone.
 */
package com.fensara.live.biz.live.party.popup.invite

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedClickListener
import com.fensara.live.biz.live.PartyRoomInviteMsg
import com.fensara.live.biz.live.logger.InviterUserIdEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.party.PartyRoomManager
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.loadAvatar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PartyRoomInviteDialog(
    val activity: FragmentActivity,
    val msg: PartyRoomInviteMsg
) : Dialog(activity, R.style.RBDS) {

    /**
     * Assigned in onCreate before the countdown first runs; reading it before onCreate throws.
     */
    lateinit var refuseButton: TextView

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Lazy, so the same runnable instance is reused by run() here and by the cancel calls in both
     * button handlers.
     */
    val countdownTask: Runnable by lazy { CountdownRunnable(this) }
    /**
     * Starts at 10 for each new dialog; nothing shown here resets it.
     */
    var countdownSeconds = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_party_room_invite)
        val tvTitle = findViewById<TextView>(io.rong.imkit.R.id.tv_title)
        tvTitle.text = StringsHelper.getString("party_room_invite_title").format(msg.fromUser?.nickname)
        val avatar = findViewById<ImageView>(R.id.iv_avatar)
        loadAvatar(avatar, null, msg.fromUser?.avatar, false)
        val content = findViewById<TextView>(io.rong.imkit.R.id.tv_content)
        content.text = StringsHelper.getString("party_room_invite_content")

        val btnConfirm = findViewById<TextView>(R.id.btn_confirm)
        btnConfirm.text = StringsHelper.getString("agree")
        btnConfirm.setDebouncedClickListener {
            btnConfirm.handler.removeCallbacks(countdownTask)
            LiveLogHelper.getInstance()
                .log(
                    LiveLogType.InviteMicPopConfirm,
                    InviterUserIdEventData(msg.fromUser?.userId ?: "")
                )
            // The answer is launched before dismiss(), and it runs on the activity's scope, so
            // dismissing does not cancel it.
            respondToInvite(this, true)
            dismiss()
        }

        val btnRefuse = findViewById<TextView>(R.id.btn_refuse)
        btnRefuse.text = StringsHelper.getString("connect_invitation_refuse_countdown")
        btnRefuse.setDebouncedClickListener {
            LiveLogHelper.getInstance()
                .log(
                    LiveLogType.InviteMicPopCancel,
                    InviterUserIdEventData(msg.fromUser?.userId ?: "")
                )
            btnRefuse.handler.removeCallbacks(countdownTask)
            respondToInvite(this, false)
            dismiss()
        }
        // Must come before countdownTask.run() below, because the first tick runs synchronously
        // inside onCreate.
        this.refuseButton = btnRefuse
        // Fires for every dismissal, including the ones triggered by the confirm and refuse
        // buttons.
        setOnDismissListener(PartyRoomInviteDismissListener(this))
        countdownTask.run()
    }

    override fun show() {
        // With no window the dialog is neither shown nor logged.
        val window = window ?: return
        super.show()
        LiveLogHelper.getInstance()
            .log(
                LiveLogType.InviteMicPopShow,
                InviterUserIdEventData(msg.fromUser?.userId ?: "")
            )
        // Layout is applied after super.show(): full width, content height, centered; zero decor
        // padding lets the content reach the screen edges.
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = attributes
    }

    companion object {
        fun respondToInvite(dialog: PartyRoomInviteDialog, agree: Boolean) {
            dialog.activity.lifecycleScope.launch {
                // A thrown exception shows the generic error toast, while a returned non-success
                // result shows its own msg, or an empty toast when msg is null.
                runCatching {
                    if (agree) {
                        PartyRoomManager.instance.agreeInvite(dialog.msg.chatId)
                    } else {
                        PartyRoomManager.instance.refuseInvite(dialog.msg.chatId)
                    }
                }.onSuccess { result ->
                    withContext(Dispatchers.Main) {
                        if (!result.isSuccess()) {
                            ToastUtils.show(result.msg ?: "")
                        }
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        ToastUtils.show(StringsHelper.getString("error"))
                    }
                }
            }
        }
    }
}
