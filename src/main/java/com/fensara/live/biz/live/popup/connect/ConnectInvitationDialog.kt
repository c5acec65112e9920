/*
 * Shows a modal prompt that asks the current user to accept or refuse a live-room connection, in
 * one of two modes fixed at construction: an anchor's invitation (AnchorInvite) or a viewer's
 * queue-join request handled by the anchor (UserInvite). Both modes implement Role, which supplies
 * the title, user info, timeout, logging and the suspend accept/refuse call, so the dialog itself
 * only renders and routes. onCreate fills the views from the role, wires both buttons and starts
 * CountdownTask. The task ticks the refuse label once a second on the main-thread handler and,
 * when the timeout is positive, treats expiry as a refusal. Every answer goes through result,
 * which runs the role's call in the activity's lifecycleScope, so the request keeps running after
 * the dialog is dismissed.
 */
package com.fensara.live.biz.live.popup.connect

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.live.audio.AnchorLiveConnectManager
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.base.bindingadapter.setNewUserBadge
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.usercenter.invite.UserInfoMiniResp
import com.fensara.live.biz.live.LiveRoomConnectInviteMsg
import com.fensara.live.biz.live.LiveRoomConnectUserJoinQueueMsg
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.biz.live.aristocrat.MysteryProxy
import com.fensara.live.biz.live.logger.HostUserIdExtData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.TimeExtData
import com.fensara.live.biz.live.logger.UserIDEventData
import com.fensara.live.biz.live.logger.UserIdExtData
import com.fensara.live.biz.live.utils.connect.LiveConnectManager
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.loadAvatar
import io.rong.imkit.R as RR
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * If broadcast is non-null it always wins and userJoinMsg is ignored; otherwise userJoinMsg must
 * be non-null, because role asserts it with !!.
 */
class ConnectInvitationDialog(
    val activity: FragmentActivity,
    broadcast: LiveRoomConnectInviteMsg?,
    userJoinMsg: LiveRoomConnectUserJoinQueueMsg?,
) : Dialog(activity, com.mingu.live.R.style.DIALOG_TRANSPARENT) {

    companion object {
        private const val DEFAULT_VALUE = 0
    }


    /**
     * Main-looper handler used to post the countdown ticks and to remove them when the dialog is
     * dismissed.
     */
    val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    interface Role {
        fun isUserInitiated(): Boolean
        suspend fun result(agree : Boolean)
        /**
         * A positive value starts a countdown that ends in an automatic refusal; zero or a
         * negative value means no countdown at all.
         */
        fun getTimeoutSeconds(): Int
        fun getUserInfo(): UserInfoMiniResp?
        fun getTitle(): String
        fun log(msg : String)
    }

    /**
     * Answers an anchor's invitation through LiveConnectManager; any exception is printed and
     * swallowed, so a failed answer does not reach the caller.
     */
    class AnchorInvite(val broadcast: LiveRoomConnectInviteMsg) : Role {
        override fun isUserInitiated(): Boolean {
            return false
        }


        override suspend fun result(agree: Boolean) {
            try {
                LiveConnectManager.respondToInvite(broadcast, agree)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun getTimeoutSeconds(): Int {
            // 固定10秒
            return 10
        }

        /**
         * Builds a fresh object on every call; a userId that is not numeric becomes null through
         * toLongOrNull.
         */
        override fun getUserInfo(): UserInfoMiniResp {
            return UserInfoMiniResp(
                broadcast.fromUser?.userInfo?.userId?.toLongOrNull(),
                // UserInfo carries no uid; the uid row is only shown for user-initiated requests.
                null,
                broadcast.fromUser?.userInfo?.nickname,
                broadcast.fromUser?.userInfo?.avatar,
                broadcast.fromUser?.userInfo?.gender,
                broadcast.fromUser?.userInfo?.birthday,
                broadcast.fromUser?.userInfo?.age,
                null,
                null,
                null,
                null,
                null,
                null
            )
        }

        override fun getTitle(): String {
            // Uses the video title only when fromUser.video.open is exactly true; a null anywhere
            // in that chain falls back to the voice title.
            val isVideo = broadcast.fromUser?.video?.open == true
            return StringsHelper.getString(
                if (isVideo) {
                    "connect_invitation_title_video"
                } else {
                    "connect_invitation_title_voice"
                }
            )
        }

        /**
         * Only the keys "confirm" and "refuse" are reported, and any other key is ignored; both
         * reports require a logged-in user, because getUserId() is asserted with !!.
         */
        override fun log(msg: String) {
            when (msg) {
                "confirm" -> {
                    LiveLogHelper.getInstance().report(LiveLogType.ClickInviteCallAgree, UserIDEventData(AccountModel.getUserId()!!))
                }
                "refuse" -> {
                    LiveLogHelper.getInstance().report(LiveLogType.ClickInviteCallReject, UserIDEventData(AccountModel.getUserId()!!))
                }
            }

        }


    }

    /**
     * The anchor-side answer to a viewer who asked to join the connection queue, identified by the
     * message's recordId.
     */
    class UserInvite(
        val user: LiveRoomConnectUserJoinQueueMsg
    ) : Role {

        /**
         * On failure, the server's message is shown, or the generic "error" string when that
         * message is empty. The return then leaves result entirely, so updateConnectionList runs
         * only after agreeConnect succeeds.
         */
        override suspend fun result(agree: Boolean) {
            try {
                if (agree) {
                    AnchorLiveConnectManager.agreeConnect(user.recordId).onFailure {
                        val message = (it as? ResponseException)?.response?.msg
                        if (message.isNullOrEmpty()) {
                            ToastUtils.showToast(StringsHelper.getString("error"))
                        } else {
                            ToastUtils.showToast(message)
                        }
                        return
                    }
                    AnchorLiveConnectManager.updateConnectionList()
                } else {
                    // Refusal gets the same failure toast but no connection-list refresh, because
                    // the list is refreshed only after an accepted request.
                    AnchorLiveConnectManager.refuseConnect(user.recordId).onFailure {
                        val message = (it as? ResponseException)?.response?.msg
                        if (message.isNullOrEmpty()) {
                            ToastUtils.showToast(StringsHelper.getString("error"))
                        } else {
                            ToastUtils.showToast(message)
                        }
                        return
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun isUserInitiated(): Boolean {
            return true
        }

        override fun getTimeoutSeconds(): Int {
            // With -1, CountdownTask runs neither of its branches. The dialog then waits for a
            // button press, and it also cannot be cancelled with back (see setCancelable).
            return -1
        }

        override fun getUserInfo(): UserInfoMiniResp? {
            return user.fromUserInfo
        }

        override fun getTitle(): String {
            return StringsHelper.getString("connect_user_join_queue_title_voice")
        }

        /**
         * A missing requester id is logged as an empty string instead of failing.
         */
        override fun log(msg: String) {
            when (msg) {
                "confirm" -> {
                    LiveLogHelper.getInstance().reportWithExtData(
                        LiveLogType.ClickVoicePopAgree,
                        HostUserIdExtData(AccountModel.getUserId()!!),
                        UserIdExtData(user.fromUserInfo?.userId?.toString() ?: ""),
                        TimeExtData(System.currentTimeMillis().toString())
                    )
                }
                "refuse" -> {
                    LiveLogHelper.getInstance().reportWithExtData(
                        LiveLogType.ClickVoicePopRefuse,
                        HostUserIdExtData(AccountModel.getUserId()!!),
                        UserIdExtData(user.fromUserInfo?.userId?.toString() ?: ""),
                        TimeExtData(System.currentTimeMillis().toString())
                    )
                }
            }

        }

    }

    private val role: Role = if (broadcast != null) {
        AnchorInvite(broadcast)
    } else {
        UserInvite(userJoinMsg!!)
    }

    /**
     * Read once from the role; remainingSeconds is the copy that CountdownTask decrements.
     */
    private var timeoutSeconds = role.getTimeoutSeconds()
    private var remainingSeconds = timeoutSeconds
    /**
     * Lazy because findViewById works only after setContentView in onCreate; CountdownTask reads
     * it on every tick.
     */
    private val btnRefuse: TextView by lazy {
        findViewById(R.id.btn_refuse)
    }
    /**
     * One shared instance, so the dismiss listener's removeCallbacks matches the runnable that was
     * posted.
     */
    private val countdownTask: Runnable by lazy { CountdownTask(this) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.minglive_dialog_connect_invitation)
        setCanceledOnTouchOutside(false)
        // A queue request cannot be dismissed with back. An anchor invitation can, but that path
        // sends no answer; it only stops the countdown through the dismiss listener.
        setCancelable(role !is UserInvite)
        //神秘人设置
        val mysteryProxy = MysteryProxy(
            role.getUserInfo()?.userId.toString(),
            role.getUserInfo()?.mysteryManSetting,
            DEFAULT_VALUE
        )
        // Applies the mystery mask to the role's user info; isMysteryEnabled later decides whether
        // the uid row may show.
        mysteryProxy.applyMysteryMask(role.getUserInfo())

        val title = findViewById<TextView>(RR.id.tv_title)
        title.text = role.getTitle()

        val nickname = findViewById<TextView>(R.id.tv_invitation_hint)
        nickname.text = role.getUserInfo()?.nickname

        val uid = findViewById<TextView>(R.id.tv_uid)
        // The uid row shows only for user-initiated requests and only when the mystery setting is
        // off.
        uid.visibility = if (role.isUserInitiated() && !mysteryProxy.isMysteryEnabled()) View.VISIBLE else View.GONE
        uid.text = "ID:\u2006${role.getUserInfo()?.uid}"

        val ivAvatar = findViewById<ImageView>(R.id.iv_avatar)
        ivAvatar.loadAvatar(role.getUserInfo()?.gender, role.getUserInfo()?.avatar, true)

        val llNew = findViewById<LinearLayout>(R.id.ll_new)
        // The badge appears only when newUser is exactly true; null counts as not new.
        llNew.setNewUserBadge(role.getUserInfo()?.newUser == true)

        val btnConfirmText = StringsHelper.getString("agree")
        val btnConfirm = findViewById<TextView>(R.id.btn_confirm)
        btnConfirm.text = btnConfirmText
        // result is launched before dismiss. Because it runs in the activity's scope, the request
        // is not cancelled when the dialog closes.
        btnConfirm.setDebouncedOnClickListener {
            role.log("confirm")
            btnConfirm.handler.removeCallbacks(countdownTask)
            result(true)
            dismiss()
        }

        btnRefuse.text = StringsHelper.getString("refuse")
        btnRefuse.setDebouncedOnClickListener {
            role.log("refuse")
            btnRefuse.handler.removeCallbacks(countdownTask)
            result(false)
            dismiss()
        }

        //dismiss 后移除倒计时，预防内存泄漏
        setOnDismissListener {
            // Covers every dismissal path, including buttons, timeout and back. It drops the
            // pending tick, so no later run can fire a timeout refusal after the user has already
            // answered.
            handler.removeCallbacks(countdownTask)
        }

        //开始倒计时
        countdownTask.run()

    }

    private class CountdownTask(private val dialog: ConnectInvitationDialog) : Runnable {
        override fun run() {
            // With a 10-second timeout, the first run shows "(10s)" at once and each run after one
            // second shows one less. At about 10 s, remainingSeconds reaches 0 and the else branch
            // runs.
            if (dialog.remainingSeconds > 0 && dialog.activity.lifecycleScope.isActive) {
                // The label keeps a trailing space, for example "refuse (3s) ".
                dialog.btnRefuse.text = String.format("%s (%ds) ", StringsHelper.getString("refuse"), dialog.remainingSeconds)
                dialog.remainingSeconds--
                dialog.handler.postDelayed(this, 1000)
            } else if (dialog.role.getTimeoutSeconds() > 0) {
                // Reached only when the timeout was positive. It restores the plain label, then
                // sends an automatic refusal and closes the dialog, the same as pressing refuse.
                dialog.btnRefuse.text = StringsHelper.getString("refuse")
                // 倒计时结束视为拒绝
                dialog.activity.lifecycleScope.launch {
                    dialog.result(false)
                }
                dialog.dismiss()
            }
        }
    }

    /**
     * Every answer is funnelled through here. The role's suspend call runs in the activity's
     * lifecycleScope, so it is tied to the activity, not to this dialog.
     */
    private fun result(agree: Boolean) {
        activity.lifecycleScope.launch {
            role.result(agree)
        }
    }


}
