/*
 * Runs the screen for a gift-paid video call and ties its UI pieces to the call state held in
 * GiftCallManager. onCreate sets up the window and layout, then watches two live data streams: uid
 * events that attach the local camera preview (once permissions are granted) or the remote user's
 * video, and a hangup event that notifies every widget, logs the elapsed seconds and closes the
 * screen. Five lazily built widgets share one GiftCallVM and receive init/show, resume, stop and
 * release in step with the activity lifecycle. Most LiveRoomDelegate callbacks do nothing here;
 * the rest open the gift panel, follow the broadcaster or show a user popup. Leaving goes through
 * a confirm dialog that states the remaining paid call time.
 */
package com.fensara.live.biz.live.call.gift

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.app.PermissionHelper
import com.fensara.live.base.BaseActivity
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.im.conversation.popup.ConversationPopupDialog
import com.fensara.live.biz.im.inapp.IMInAppHelper
import com.fensara.live.biz.live.LiveRoomDelegate
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.call.gift.widget.BaseGiftCallWidget
import com.fensara.live.biz.live.call.gift.widget.ChatPadWidget
import com.fensara.live.biz.live.call.gift.widget.GiftWidget
import com.fensara.live.biz.live.call.gift.widget.InputWidget
import com.fensara.live.biz.live.call.gift.widget.RoomInfoWidget
import com.fensara.live.biz.live.call.gift.widget.TimeoutWidget
import com.fensara.live.biz.live.logger.CallEventLog
import com.fensara.live.biz.live.logger.GiftCallDurationLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.popup.UserInfoPopupDialog
import com.fensara.live.biz.live.popup.auditor.CharmingRankPopupDialog
import com.fensara.live.strings.StringsHelper
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Registered under this path so ARouter can open the screen by route.
 */
@Route(path = "/call/gift")
class GiftCallActivity : BaseActivity(), LiveRoomDelegate {

    /**
     * At most one conversation popup is tracked here; showConversationPopupDialog dismisses the
     * previous one, stores the new one, and clears this field when the tracked popup dismisses
     * itself.
     */
    var conversationDialog: ConversationPopupDialog? = null

    /**
     * ViewModelProvider scopes the instance to this activity, so every widget shares the same
     * callStamp and channelName.
     */
    private val callVm: GiftCallVM by lazy {
        ViewModelProvider(this).get(GiftCallVM::class.java)
    }

    private val infoWidget by lazy {
        // hangupCall is handed in so this widget's close action goes through the same confirm
        // dialog as a back press.
        RoomInfoWidget(this, callVm, findViewById<ViewGroup>(R.id.root), ::hangupCall)
    }

    val chatPadWidget by lazy {
        ChatPadWidget(this, callVm, findViewById<ViewGroup>(R.id.chat_pad_layer), this)
    }

    private val giftWidget by lazy {
        GiftWidget(this, callVm, chatPadWidget, findViewById<ViewGroup>(R.id.fy_svg_layout))
    }

    val inputWidget by lazy {
        // Building this widget also builds giftWidget, which in turn builds chatPadWidget, because
        // each takes the one before it.
        InputWidget(this, callVm, giftWidget, findViewById<ViewGroup>(R.id.group_input_root))
    }

    private val timeoutWidget by lazy {
        TimeoutWidget(this, callVm, findViewById<ViewGroup>(R.id.timeout_layer))
    }

    /**
     * List order is the order in which every lifecycle call reaches the widgets.
     */
    private val widgets: List<BaseGiftCallWidget> by lazy {
        listOf(infoWidget, chatPadWidget, giftWidget, inputWidget, timeoutWidget)
    }

    private val globalLayoutListener = KeyboardLayoutListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the call window out of screenshots and screen recordings;
        // FLAG_KEEP_SCREEN_ON stops the display sleeping mid-call.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        StatusBarHelper.setTransparent(this)
        finishOnBack = true

        setContentView(R.layout.metulive_activity_gift_call)

        GiftCallManager.uidLiveData.observeInActivity(this, Observer {
            // An isSelf event sets up this user's own preview; any other event describes the
            // remote party.
            if (it.isSelf) {
                val groupLocal = findViewById<View>(R.id.local_view_dragLayer)
                // The local preview is created only after the permissions are granted; on denial
                // the draggable layer that would hold it is hidden.
                PermissionHelper.grantPermissionsImpl(
                    this,
                    PermissionHelper.permissions,
                    object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            val container = findViewById<ViewGroup>(R.id.local_view_container)
                            val videoView = RtcEngine.CreateRendererView(this@GiftCallActivity)
                            videoView.setZOrderMediaOverlay(true)
                            val canvas = VideoCanvas(videoView, 1, 0)
                            GiftCallManager.rtcEngine?.setupLocalVideo(canvas)
                            GiftCallManager.rtcEngine?.enableLocalVideo(true)
                            container.addView(videoView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                        }

                        override fun onDenied() {
                            groupLocal.setVisibleOrGone(false)
                        }
                    }
                )
            } else {
                // Only the first remote event sets the start time, so a repeated uid does not
                // restart the clock used by the end log and by hangupCall.
                if (callVm.callStamp == null) {
                    callVm.callStamp = SystemClock.elapsedRealtime()
                }
                val uid = it.uid
                val container = findViewById<ViewGroup>(R.id.remote_view_container)
                // A uid of zero or below gets no video view, but the call start is still logged
                // below.
                val videoView: View? = if (uid <= 0) {
                    null
                } else {
                    RtcEngine.CreateRendererView(this).also { v ->
                        v.tag = uid
                        GiftCallManager.rtcEngine?.setupRemoteVideo(VideoCanvas(v, 1, uid))
                    }
                }
                if (videoView != null) {
                    container.addView(videoView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                }
                LiveLogHelper.getInstance().logEvent(LiveLogType.GiftCallStart)
            }
        })

        GiftCallManager.hangupLiveData.observeInActivity(this, Observer {
            widgets.forEach { it.onCallEnd() }
            val stamp = callVm.callStamp
            // Whole seconds since the remote side appeared, e.g. stamp 10000 ms and now 75500 ms
            // gives 65; -1 means no remote event ever arrived.
            val duration = if (stamp != null) (SystemClock.elapsedRealtime() - stamp) / 1000 else -1L
            LiveLogHelper.getInstance().log(LiveLogType.GiftCallEnd, GiftCallDurationLog(duration))
            finish()
        })

        // Reading the widget list here first creates every widget, after setContentView so their
        // findViewById lookups find the views; each binds its part of the call, then shows.
        widgets.forEach { it.init(); it.show() }

        conversationDialog?.dismiss()
        conversationDialog = null
        // In-app message clicks open the conversation popup; AutoDispose ends the subscription
        // when the lifecycle reaches destroy, and DismissFragmentAction runs on that disposal.
        IMInAppHelper.getInstance().clickRelay
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose(DismissFragmentAction(this))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                // Both userId and nickname must be non-null here, since !! throws otherwise.
                showConversationPopupDialog(
                    this, it.userId!!, it.nickname!!
                )
            }

        // Added after the widgets exist and removed in onDestroy with the same instance.
        findViewById<View>(android.R.id.content).viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        GiftCallManager.initGift()
    }

    override fun onFirstAction() {
        // The first delegate action opens the gift panel.
        giftWidget.showGiftPanel()
    }

    /**
     * Delegate callbacks with empty bodies have no effect on this screen.
     */
    override fun onSecondAction() {
    }

    override fun onTextUpdated(text: String?) {
    }

    override fun onSearchItemSelected(item: SearchLiveRoomItem) {
    }

    override fun onThirdAction() {
    }

    override fun onFourthAction() {
        // Follows the current room's broadcaster; returns quietly when there is no room or no
        // broadcaster id.
        val room = GiftCallConnectManager.currentRoom ?: return
        ContactModel.getInstance().followUser(room.broadcasterInfo?.userId
            ?: return, room.channelId, null)
    }

    override fun onLinkUserChanged(userId: String?, source: Int, user: LiveRoomMsgLinkDataUser?) {
        val room = GiftCallConnectManager.currentRoom ?: return
        // Only source 3 triggers the popup logs here and in the three subscriptions below.
        if (source == 3) {
            LiveLogHelper.getInstance().logEvent(LiveLogType.LiveAnchorPop)
        }
        val dialog = UserInfoPopupDialog(this, this, user)
        dialog.channelIdValue = callVm.channelName
        // Only true values from the follow relay get logged, and logging runs on the io scheduler.
        dialog.beforeFollowRelay
            .observeOn(Schedulers.io())
            .filter { it }
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                if (source == 3) {
                    LiveLogHelper.getInstance().log(
                        LiveLogType.LiveAnchorPopClickSubscribe,
                        CallEventLog(AccountModel.getUserId(), userId)
                    )
                }
            }
        dialog.reportClicked
            .observeOn(Schedulers.io())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                if (source == 3) {
                    LiveLogHelper.getInstance().logEvent(LiveLogType.LiveAnchorPopClickReport)
                }
            }
        dialog.blockClicked
            .observeOn(Schedulers.io())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                if (source == 3) {
                    LiveLogHelper.getInstance().logEvent(LiveLogType.LiveAnchorPopClickBlack)
                }
            }
        // Opening a chat from this popup replaces any conversation popup already shown.
        dialog.onMessageClick = {
            showConversationPopupDialog(this, it.userId!!, it.nickname!!)
        }
        // opens the charming rank popup when the broadcaster is tapped
        val onCharmingRankClick: (LiveRoomMsgLinkDataUser) -> Unit = {
            if (it.userId == room.broadcasterInfo?.userId) {
                CharmingRankPopupDialog(this, room.broadcasterInfo!!).show()
            }
        }
        dialog.onUserClick = onCharmingRankClick
        dialog.show()
    }

    override fun onSeventhAction() {
    }

    override fun onFifthAction() {
    }

    override fun onUserListUpdated(members: ArrayList<UserInfo>) {
    }

    override fun onSixthAction() {
    }

    override fun getPositionByUserId(userId: String): Int? {
        // No member positions exist on this screen.
        return null
    }

    override fun onEighthAction() {
    }

    override fun onEleventhAction() {
    }

    override fun onTwelfthAction() {
    }

    override fun onIndexSelected(index: Int) {
    }

    override fun onNinthAction() {
    }

    override fun onTenthAction() {
    }

    override fun onThirteenthAction() {
    }

    override suspend fun checkGiftSendable(gift: GiftItemBean): Boolean {
        return false
    }

    override fun onBackPressed() {
        // super is not called, so back never closes the screen directly; it closes only when
        // hangupLiveData fires after the user confirms.
        hangupCall()
    }

    private fun hangupCall() {
        // 倒计时未结束提示
        val duration = SystemClock.elapsedRealtime() - (callVm.callStamp ?: 0L)
        val total = GiftCallConnectManager.currentRoom?.callTicket?.callDuration ?: 0
        // Example: a 300 s ticket at 125400 ms elapsed gives (300000 - 125400) / 1000 = 174 s
        // left.
        val left = (total * 1000L - duration) / 1000
        // The countdown text appears only past the first 3 s and with more than 1 s remaining;
        // otherwise the plain tip is shown with no subtext.
        val (text, subText) = if (duration > 3000 && left > 1) {
            val leftMin = left / 60
            val leftSecond = left % 60
            var leftTime = ""
            // Minutes are left out when zero, so 174 s reads "2min54s" and 45 s reads "45s".
            if (leftMin != 0L) {
                leftTime += "${leftMin}min"
            }
            leftTime += "${leftSecond}s"
            String.format(StringsHelper.getString("call_gift_end_tip"), leftTime) to leftTime
        } else {
            StringsHelper.getString("call_gift_end_tip1") to null
        }
        GiftCallExitDialog(this, text, subText) {
            // Confirming asks the manager to hang up; the screen then closes through the hangup
            // observer in onCreate.
            GiftCallManager.hangupCall(1, "by_myself")
        }.show()
    }

    override fun onDestroy() {
        // Undoes the registration from onCreate before the widgets release their resources.
        findViewById<View>(android.R.id.content).viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        widgets.forEach { it.release() }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        widgets.forEach { it.onResume() }
    }

    override fun onStop() {
        super.onStop()
        widgets.forEach { it.onStop() }
    }

    companion object {
        fun showConversationPopupDialog(activity: GiftCallActivity, targetId: String, title: String) {
            val popup = ConversationPopupDialog()
            val bundle = Bundle().also {
                it.putString("targetId", targetId)
                it.putString("title", title)
            }
            popup.arguments = bundle
            popup.onDismissCallback = {
                if (activity.conversationDialog == popup) {
                    activity.conversationDialog = null
                }
            }
            // The previous popup is dismissed before the new one is tracked, so only one is ever
            // shown.
            activity.conversationDialog?.dismiss()
            activity.conversationDialog = popup
            popup.show(activity.supportFragmentManager, null)
        }
    }

}
