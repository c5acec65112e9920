/*
 * Runs one deferred live-room action on the given activity, chosen by the integer passed at
 * construction. Cases 0, 4 and 6 each build a one-message LiveRoomChatMessagePkg and push it into
 * LiveRoomSocketEventCenter.chatMessageRelay. The other numbered cases call back into the
 * activity. Case 5 reports over the socket and then calls resetWatchLiveTask on the activity. Any
 * value outside 0 to 6 falls to the else branch, which drives the gift-call managers and swaps two
 * gift views.
 */
package com.fensara.live.biz.live

import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.live.call.gift.GiftCallConnectManager
import com.fensara.live.biz.live.call.gift.GiftCallManager
import com.fensara.live.biz.live.popup.giftpanel.LiveGiftModel
import com.fensara.live.biz.live.socket.WebSocketService
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class LiveRoomTaskRunnable(private val activity: LiveRoomActivity, private val taskType: Int) : Runnable
{
  override fun run()
  {
    when (taskType)
    {
      // gift prompt message shown in the chat pad
      0 ->
      {
        // Skip the work when it runs after the activity is destroyed or finishing.
        if (activity.isDestroyed || activity.isFinishing)
        {
          return
        }
        val pkg = LiveRoomChatMessagePkg()

        val list: MutableList<LiveRoomChatMessage<Any>> = ArrayList()
        val followMessage = LiveRoomChatMessage<Any>()
        followMessage.channelId = activity.roomInfo?.channelId
        // This type code sets this prompt apart from the follow prompt in case 4, which uses
        // 100001.
        followMessage.messageType = 100002
        followMessage.fromUserId = activity.roomInfo?.broadcasterInfo?.userId
        followMessage.content = StringsHelper.get("chatpad_send_me")

        // Link data is attached only when broadcasterInfo is present; otherwise linkUserData keeps
        // its default.
        activity.roomInfo?.broadcasterInfo?.let {
          val linkUserData: MutableList<LiveRoomMsgLinkDataUser> = ArrayList()
          linkUserData.add(LiveRoomMsgLinkDataUser(it))
          followMessage.linkUserData = linkUserData
        }

        val charmMessageContentObj = LiveRoomAskMessageExtra()
        // The extra carries the gift looked up under this key, with a fixed amount of 1.
        charmMessageContentObj.gift = LiveGiftModel.giftItemMap["Cheer_For_Love"]
        charmMessageContentObj.amount = 1L
        followMessage.contentObj = charmMessageContentObj
        list.add(followMessage)
        pkg.message = list
        LiveRoomSocketEventCenter.chatMessageRelay.accept(pkg)
      }
      // leave the room
      1 ->
      {
        activity.roomLeaveRelay.accept(true)
      }
      // resume the chat pad
      2 ->
      {
        activity.baseChatPadViewModel?.onResume()
      }
      // ticket dialog once the window has focus
      3 ->
      {
        // Without window focus nothing happens, and payState is left unchanged.
        if (activity.hasWindowFocus())
        {
          activity.payState = 0

          // feeTicketMode is a Boolean here: the dialog is shown only when it is true, with that
          // true passed as the second argument.
          activity.feeTicketMode.apply {
            if (this)
            {
              activity.showTicketPayDialog(activity.ticketPrice, this)
            }
          }
        }
      }
      // follow prompt while the broadcaster is not followed yet
      4 ->
      {
        if (activity.isDestroyed || activity.isFinishing)
        {
          return
        }
        // The check is != true, so the prompt is also sent when there is no cache entry or
        // isInfFollow is null, not only when it is false.
        if (ContactModel.getInstance()
                .getFollowCache(activity.roomInfo?.broadcasterInfo?.userId)?.isInfFollow != true)
        {
          val pkg = LiveRoomChatMessagePkg()

          val list: MutableList<LiveRoomChatMessage<Any>> = ArrayList()
          val followMessage = LiveRoomChatMessage<Any>()
          followMessage.channelId = activity.roomInfo?.channelId
          followMessage.messageType = 100001
          followMessage.fromUserId = activity.roomInfo?.broadcasterInfo?.userId
          followMessage.content = StringsHelper.get("chatpad_follow_me")

          activity.roomInfo?.broadcasterInfo?.let {
            val linkUserData: MutableList<LiveRoomMsgLinkDataUser> = ArrayList()
            linkUserData.add(LiveRoomMsgLinkDataUser(it))
            followMessage.linkUserData = linkUserData
          }
          list.add(followMessage)
          pkg.message = list
          LiveRoomSocketEventCenter.chatMessageRelay.accept(pkg)
        }
      }
      // report watching over the socket
      5 ->
      {
        LogUtil.getInstance().debug("LiveRoomActivity", " watchLiveTask socket check ing....")
        try
        {
          val param = JSONObject()
          // With org.json, putting a null value removes the key, so a missing channelId leaves the
          // event without a channelId field.
          param.put("channelId", activity.roomInfo?.channelId)
          WebSocketService.instance.emitEvent("watchingLive", param)
        }
        catch (e: JSONException)
        {
          e.printStackTrace()
        }
        // Sits outside the try, so the reset happens even when building the JSON throws.
        activity.resetWatchLiveTask()
      }
      // security announcement message
      6 ->
      {
        val pkg = LiveRoomChatMessagePkg()

        val followMessage = LiveRoomChatMessage<Any>()
        followMessage.content = StringsHelper.get("message_robot_security_announcement")
        // Unlike cases 0 and 4, this message has no fromUserId and no link data.
        followMessage.messageType = 101
        followMessage.channelId = activity.roomInfo?.channelId
        pkg.message = mutableListOf(followMessage)
        LiveRoomSocketEventCenter.chatMessageRelay.accept(pkg)
      }
      else ->
      {
        val manager = GiftCallConnectManager
        val manager2 = GiftCallManager
        // The flag is set before checkCallReady, so that check sees the animation as ended.
        GiftCallConnectManager.animationEnded.set(true)
        manager.checkCallReady()

        // Shows svgGift and hides svgaLiveCallGift.
        activity.binding.svgGift.setVisibleOrGone(true)
        activity.binding.svgaLiveCallGift.setVisibleOrGone(false)
      }
    }
  }
}
