/*
 * Shows a message banner at the top of the resumed activity's window and removes it after 6000 ms
 * or on a tap or swipe. showPopup returns early when calls are blocked and showImPop is off, when
 * no activity is resumed, when the user is already looking at that conversation, or when the
 * sender is followed and not official. Otherwise it either rebinds a still-attached banner or
 * inflates and adds a new one, then restarts the timer. bindPopupContent fetches the sender's
 * UserInfo asynchronously and drops replies for superseded targets. popupView, windowManager and
 * handler live on the shared instance from getInstance, and dismiss and dismissRunnable both clear
 * them so the next call inflates afresh.
 */
package com.fensara.live.biz.im.inapp

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.ValueCallback
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mingu.live.R
import com.jakewharton.rxrelay2.PublishRelay
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.App
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.biz.account.InnerUserHelper
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.im.conversation.ConversationActivity
import com.fensara.live.biz.liv.state.VideoCallBlockManager
import com.fensara.live.biz.live.LiveRoomActivity
import com.fensara.live.biz.live.call.gift.GiftCallActivity
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.utils.isDialogShowing
import io.reactivex.android.schedulers.AndroidSchedulers

class IMInAppHelper {

    /**
     * Created once from the first activity's main looper and reused afterwards, so dismissRunnable
     * runs on that looper.
     */
    var handler: Handler? = null
    /**
     * The manager the banner was added through; removal must go through the same one.
     */
    var windowManager: WindowManager? = null
    var popupView: View? = null
    /**
     * Posted for 6000 ms after each shown or refreshed banner; it removes the view only while it
     * is still attached, but always clears both references.
     */
    val dismissRunnable: Runnable = Runnable {
        if (popupView != null && popupView?.parent != null) {
            windowManager?.removeView(popupView)
        }
        popupView = null
        windowManager = null
    }

    /**
     * Emits the sender's UserInfo when the banner is tapped while calls are blocked; otherwise the
     * tap opens the user dialog instead.
     */
    val clickRelay: PublishRelay<UserInfo> = PublishRelay.create()

    fun showPopup(targetId: String, message: String) {
        val blockManager = VideoCallBlockManager
        // When calls are not blocked, showImPop is not consulted and the flow continues.
        if (blockManager.isCallBlocked) {

            if (!LiveStrategyModel.showImPop) {
                return
            }
        }

        // Logged before the activity and conversation checks, so it is counted even when no banner
        // appears.
        LiveLogHelper.getInstance().logScenesEvent(LiveLogType.RongIMPop);

        val activity = App.resumedActivity

        if (activity == null) {
            return
        }



        // True when the user already sees this message, in which case no banner is shown. In
        // ConversationActivity this holds for any target. On HomeActivity it holds on the
        // "message" tab: with tabKeys ["home", "message"], position 1 matches.
        val isYellowLine  = when {
            activity is ConversationActivity -> true
            activity is HomeActivity -> {
                // binding!! throws if the binding is not set.
                activity.binding!!.bottomNav.getSelectedPosition() == activity.tabKeys.indexOf("message")
            }
            activity is LiveRoomActivity -> {
                val dialog = activity.conversationDialog
                (dialog.isDialogShowing() && dialog?.targetId?.equals(targetId) == true)
            }
            activity is GiftCallActivity -> {
                val dialog = activity.conversationDialog
                (dialog.isDialogShowing() && dialog?.targetId?.equals(targetId) == true)
            }
            else -> {
                false
            }
        }

        if(isYellowLine){
            return
        }



        // Followed users get no popup, unless they are official accounts
        var isFollow = false
        if (InnerUserHelper.followList.contains(targetId)){
            if (!LiveStrategyModel.isOfficialAccount(targetId)){
                isFollow = true
            }
        }else{
            isFollow = false
        }

        if (!isFollow){

            // Only the first call creates the handler; later calls keep the original looper even
            // when the activity changes.
            if(handler==null){
                handler = Handler(activity.mainLooper)
            }

            // Detaches any attached banner through the previously stored windowManager before that
            // field is replaced by the current activity's manager.
            if(activity.hashCode()!=-1&&popupView!=null && popupView?.parent != null){
                windowManager?.removeView(popupView)
            }
            // Cancels the pending auto-dismiss so the timer posted below restarts from this
            // message.
            handler?.removeCallbacks(dismissRunnable)
            windowManager = activity.windowManager

            // 如果已经有弹出窗口，更新它而不是创建新的
            if (popupView != null && popupView?.parent != null) {
                // 获取 popupView 中的 TextView 并更新文本
                if(popupView?.parent!=null){

                    val contentTextView = popupView?.findViewById<TextView>(com.facebook.R.id.content)
                    val nickname = popupView?.findViewById<TextView>(R.id.nickname)
                    val avatarImageView = popupView?.findViewById<ImageView>(R.id.avatar)
                    // 更新消息内容
                    bindPopupContent(activity, targetId, nickname!!,avatarImageView!!, message,contentTextView!!)

                    // Reapplies the view's own params so the manager re-lays it out after the text
                    // changes.
                    windowManager?.updateViewLayout(popupView, popupView?.getLayoutParams()) // 更新布局
                }
            } else {
                // Inflated without a root, so its window size and position come only from the
                // WindowManager.LayoutParams built below.
                popupView = LayoutInflater.from(activity).inflate(R.layout._im_inapp_view, null, false)

                popupView?.let { view ->

                    val contentTextView = view.findViewById<TextView>(com.facebook.R.id.content)
                    val nickname = view.findViewById<TextView>(R.id.nickname)
                    val avatarImageView = view.findViewById<ImageView>(R.id.avatar)
                    bindPopupContent(activity, targetId,nickname,avatarImageView,message,contentTextView)

                    val container = view.findViewById<IMInAppView>(R.id.im_inapp_view)
                    // Backgrounds are built in code: the container with radius 12 and the enter
                    // button with radius 10.
                    container.background = DrawableMachine.createRoundedDrawable(
                        activity,
                        activity.getColor(R.color.color_1A1A1A),
                        12
                    )
                    val enterText = container.findViewById<View>(io.rong.sight.R.id.enter)
                    enterText.background = DrawableMachine.createRoundedDrawable(
                        activity,
                        activity.getColor(R.color.color_primary),
                        10
                    )
                    // A fullscreen activity lets the window start under the status bar. The top
                    // margin grows by the status bar height, for example 10 plus 60 gives 70.
                    if ((activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                        val layoutParams = container.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.topMargin += StatusBarHelper.getStatusBarHeight(activity)
                    }

                    // A timeout or any of the three swipes dismisses the banner and logs a
                    // removal. A tap dismisses it and routes userInfo.
                    container.setOnTouchViewListener(object :
                        IMInAppView.OnTouchViewListener {

                        override fun onTimeout() {
                            dismiss();
                            LiveLogHelper.getInstance().logScenesEvent(LiveLogType.RongIMPopRemove);
                        }

                        override fun onPopupClick() {
                            dismiss();

                            // isCallBlocked is read at tap time, not when the banner was shown. If
                            // userInfo has not arrived yet, the tap only dismisses and logs.
                            if (blockManager.isCallBlocked){
                                userInfo?.let { clickRelay.accept(it) }
                            }else{
                                userInfo?.let { RCManager.getInstance().showUserDialog(it) }
                            }

                            LiveLogHelper.getInstance().logScenesEvent(LiveLogType.RongIMPopClick);

                        }

                        override fun onSwipeUp() {
                            dismiss();
                            LiveLogHelper.getInstance().logScenesEvent(LiveLogType.RongIMPopRemove);
                        }

                        override fun onSwipeRight() {
                            dismiss();
                            LiveLogHelper.getInstance().logScenesEvent(LiveLogType.RongIMPopRemove);
                        }

                        override fun onSwipeLeft() {
                            dismiss();
                            LiveLogHelper.getInstance().logScenesEvent(LiveLogType.RongIMPopRemove);
                        }

                        override fun onPopupShown() {

                        }

                        override fun onPopupHidden() {

                        }
                    })
                    // The banner floats over the activity at the top, without taking the focus
                    val params = WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT
                    )
                    params.gravity = Gravity.TOP
                    windowManager?.addView(view, params)
                }
            }

            // Runs for both a new and a refreshed banner. A followed sender skips the whole block,
            // so any current banner keeps its existing timer.
            handler?.postDelayed(dismissRunnable, 6000)
        }
    }

    /**
     * Set from the fetch for the latest target, and null until it arrives; the click handler
     * reads it.
     */
    var userInfo: UserInfo? = null
    /**
     * Target of the latest bind. A reply for an older target is ignored: if messages arrive from A
     * and then B, a late reply for A does not match B.
     */
    private var pendingTargetId: String? = null
    fun bindPopupContent(
        activity: Activity?,
        targetId: String,
        nickname: TextView,
        avatarImageView: ImageView,
        message: String,
        contentTextView: TextView
    ) {
        // Cleared first so a tap before the new fetch returns cannot open the previous sender.
        this.userInfo = null
        pendingTargetId = targetId
        // A null activity returns before fetching. userInfo stays null and pendingTargetId keeps
        // the new target.
        ContactModel.getInstance()
            .fetchUserInfo(activity ?: return, targetId, false,
                ValueCallback<UserInfo?> { value ->
                    var userInfo = value as UserInfo?
                    if(userInfo!=null && targetId == pendingTargetId){

                        // Results arriving after the activity is finishing or destroyed are
                        // dropped, and userInfo stays null.
                        if(activity!=null && !activity.isFinishing && !activity.isDestroyed){
                            this.userInfo = userInfo

                            // View binding is scheduled on the Android main thread through
                            // FollowClickListener, which receives this helper and all the views.
                            AndroidSchedulers.mainThread().scheduleDirect(
                                FollowClickListener(
                                    this,
                                    activity,userInfo,avatarImageView,nickname,targetId, message,contentTextView
                                )
                            );
                        }

                    }
                })
    }


    /**
     * Removes the view and cancels the timer only when the banner is attached and a manager is
     * known. It always clears both references so the next showPopup inflates a new view.
     */
    fun dismiss() {
        if (popupView != null && popupView?.parent != null && windowManager != null) {
            handler?.removeCallbacks(dismissRunnable)
            windowManager?.removeView(popupView)
        }
        popupView = null
        windowManager = null
    }

    companion object {

        /**
         * Static for Java callers, as IMInAppHelper.getInstance().
         */
        @JvmStatic
        fun getInstance(): IMInAppHelper {
            return Holder.instance
        }
    }

    class Holder {
        companion object {
            /**
             * Created when Holder's companion is first loaded; declared var, so it can be
             * reassigned.
             */
            var instance = IMInAppHelper()
        }
    }

}
