/*
 * Backs the anchor's live room screen: it sends chat text, loads the audience list and barrage
 * items, changes the anchor's leave state and invites fans. Chat text takes one of two paths: a
 * paid barrage through a typed endpoint, or a normal room message that is saved on the server and
 * echoed locally. Each network call runs in viewModelScope and reports back through LiveData
 * fields that the screen observes. postValue is used because most calls run on Dispatchers.IO.
 * Most failures end in an Error result, a toast or no update at all.
 */
package com.live.addition

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.live.stocket_connect.LiveRoomSocketEventCenter
import com.live.web.AnchorLiveApiService
import com.live.web.LiveApi
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.AtUser
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveItemInfo
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomChatMessagePkg
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.RoomUserList
import com.fensara.live.biz.live.SendBarrageResp
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.TextExtData
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.GsonUtil
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.pickTopDecoratorsPerCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AnchorLiveAdditionViewModel : ViewModel() {
    /**
     * Never assigned in this class; it is held here for callers to read and write.
     */
    var enterTime : Long? = null
    /**
     * Set to the server's leave time, or the device clock, when leaving succeeds, and reset to
     * null when returning succeeds; a failed request leaves it unchanged.
     */
    var leaveTime : Long? = null
    // 添加直播粉丝成功
    val inviteResult = MutableLiveData<Result<BaseResponse<Boolean>?>>()
    // 用户Id
    var selectedUserIds : ArrayList<String> = ArrayList()

    // 观众列表
    val topAudienceList: MutableLiveData<Result<RoomUserList?>?> = MutableLiveData<Result<RoomUserList?>?>()

    val isLoading = MutableLiveData<Boolean>()
    val leaveStatus = MutableLiveData<Boolean>()
    val leaveErrorCode = MutableLiveData<Int>()
    val toastMessage = MutableLiveData<String>()
    /**
     * Starts at 0; nothing in this class updates it.
     */
    val onlineCount = MutableStateFlow<Int>(0)
    val barrageResult = MutableLiveData<BaseResponse<SendBarrageResp>>()
    val barrageItems = MutableLiveData<List<LiveItemInfo>?>()

    /** Set when the input bar's task / connect guides are still to be shown; the activity draws them. */
    val showGuideEvent = MutableLiveData<Boolean>()
    val luckyBagCount = MutableStateFlow(0)

    /** When the broadcast started and how long it may run; the remaining time is published each second. */
    var startTimeMillis: Long? = null
    var durationMillis: Long? = null
    val remainingTimeSink = MutableStateFlow("")

    /**
     * Null or empty text is dropped. A non-null, non-zero type sends a barrage on IO and skips the
     * chat path entirely. Otherwise the message carries the current account with its decorators,
     * labels and extras. Its JSON is saved through saveMessage, and a prefixed copy goes to
     * chatMessages so the anchor sees it at once. @-mentions are then checked in the background. A
     * rank of -1 leaves the rank untouched.
     */
    fun sendChatMessage(text : String?, channelId : String?, rank : Int,
                        type : Int?, messageType : Int? = 301,
                        atUsers : List<AtUser> = listOf()) {
        if(text.isNullOrEmpty()) return
        if(type != null && type != 0){
            viewModelScope.launch(Dispatchers.IO) {
                sendBarrageMessage(type, channelId, text)
            }
            return
        }
        LiveLogHelper.instance.log(LiveLogType.AnchorSendTextRoom, TextExtData(text))
        val messageBundle = LiveRoomChatMessage<Any>()
        messageBundle.channelId = channelId
        messageBundle.messageType = messageType
        messageBundle.content = text
        // With no logged-in account, fromUserId and linkUserData stay null, so the rank steps
        // below have nothing to update.
        messageBundle.fromUserId = AccountModel.getCurrentAccount()?.userInfo?.userId
        AccountModel.getCurrentAccount()?.userInfo?.run {
            val linkDataUser = LiveRoomMsgLinkDataUser(this)
            // Decorators, labels and extra info are attached only when the account has a userId.
            userId?.let { userId ->
                UserDecoratorManager.instance.getAvatarDecorators(userId)?.let {
                    linkDataUser.userDecorators = GsonUtil.toJson(it)
                }
                linkDataUser.labels = UserDecoratorManager.instance.decoratorList.pickTopDecoratorsPerCategory()
                val extraInfo = LiveUserExtraInfoModel.extraInfo
                linkDataUser.bindGuild = extraInfo?.bindGuild
                linkDataUser.diamondReseller = extraInfo?.diamondReseller
                linkDataUser.speechTag = extraInfo?.speechTag
            }

            messageBundle.linkUserData = arrayListOf(linkDataUser)
        }

        // Only linkUserData entries whose userId equals the account's own id
        // get the rank and the activity label.
        AccountModel.getUserId().let { selfId ->
            // update log user rank
            if(rank != -1)
                messageBundle.linkUserData?.filter { it.userId == selfId }?.forEach {
                    it.rank = rank
                }
            // update user activity ranking
            messageBundle.linkUserData?.filter { it.userId == selfId }?.forEach {
                it.rankActivityLabel = LiveUserExtraInfoModel.extraInfo?.rankActivityLabel
            }
        }
        messageBundle.atUsers = atUsers

        // The JSON is taken before the local echo is built, so the saved message keeps the raw
        // content without the display prefix added below.
        val json = GsonHolder.getGson().toJson(messageBundle)
        viewModelScope.launch { try { LiveApiService.instance.saveMessage(json) } catch (e: Exception) { e.printStackTrace() } }
        val message = LiveRoomChatMessagePkg()
        val roomMessage = LiveRoomChatMessage<Any>(messageBundle).apply {
            // 本地回显：内容前加发送者前缀
            content = LiveRoomSpannableParser.buildUserTag(AccountModel.getCurrentAccount()?.userInfo?.userId ?: "") + ": " + messageBundle.content
        }
        message.message = arrayListOf(roomMessage)
        LiveRoomSocketEventCenter.chatMessages.accept(message)
        messageBundle.atUsers?.run {
            if(isNotEmpty()) {
                // Mentions without an id and mentions of the sender are removed; if none remain,
                // no status query is made.
                val userIds = mapNotNull { atUser -> atUser.userId }
                        .filterNot { it == AccountModel.getUserId() }
                if(userIds.isNotEmpty())
                    viewModelScope.launch {
                        sendMessage(userIds, channelId, messageBundle)
                    }
            }
        }

    }

    /**
     * Pads single digits to two characters, e.g. 7 gives "07" and 12 gives "12".
     */
    fun Long.padZero() = if(this < 10){ "0$this" } else "$this"

    /**
     * Example: 3,723,000 ms gives second 3, minutes 62 % 60 = 2, hours 1, day 0, so the result is
     * "01:02:03". For 90,061,000 ms the day is 1, so the result is "01" + ":" + "01:01:01" =
     * "01:01:01:01", with the day count separated from the hours by a colon.
     */
    fun formatDuration(timeMillis: Long): String {
        //秒
        val second = timeMillis / 1000 % 60
        //分钟
        val minuteLong = timeMillis / (1000 * 60)
        val minuteStr = (minuteLong % 60).padZero()
        //转换小时
        val hourLong = timeMillis / (1000 * 60 * 60)
        val hourStr = (hourLong % 24).padZero()
        //转天数
        val day = timeMillis / (1000 * 60 * 60 * 24)
        return when(day) {
            0L -> "$hourStr:$minuteStr:${second.padZero()}"
            else -> day.padZero() + ":" + hourStr +":"+ minuteStr +":"+ second.padZero()
        }
    }

    /**
     * On success, leaveTime is updated and leaveStatus posts isLeave. On a non-success response,
     * the response code goes to leaveErrorCode. An exception only shows a generic error toast and
     * changes no state.
     */
    fun updateLeaveStatus(channelId: String, isLeave: Boolean) {
        viewModelScope.launch {
            try {
                val responseBase = LiveApiService.instance.updateLeave(channelId, isLeave)
                responseBase.isSuccess.let {
                    if (it){
                        if (isLeave){
                            // Falls back to the device clock when the server returns no leaveTime.
                            leaveTime = responseBase.data?.leaveTime?:System.currentTimeMillis()
                        }else{
                            leaveTime = null
                        }
                        leaveStatus.postValue(isLeave)
                    }
                    else leaveErrorCode.postValue(responseBase.code)
                }
            }catch (e : Exception){
                e.printStackTrace()
                ToastUtils.show(StringsHelper.getString("error"))
            }
        }
    }

    /**
     * Only types 143, 144 and 145 are handled; any other type throws, and the catch below swallows
     * it, so barrageResult is not posted. The response data is stamped with the request's type,
     * text and channel so observers can tell which send it answers.
     */
    private suspend fun sendBarrageMessage(type: Int, channelId: String?, text: String?) {
        try {
            val resp = when(type) {
                143 -> LiveApiService.instance.sendBarrage143(channelId, text)
                144 -> LiveApiService.instance.sendBarrage144(channelId, text)
                145 -> LiveApiService.instance.sendBarrage145(channelId, text)
                else -> throw IllegalArgumentException("unknown type")
            }

            resp.data?.run {
                this.type = type
                this.text = text
                this.channelId = channelId
            }
            barrageResult.postValue(resp)
        } catch (error: Throwable) {
            // failures are ignored
        }
    }

    /**
     * Asks the server for the status of each mentioned id. Entries whose channelId differs from
     * the current channel are matched back to atUsers, and their nicknames are joined with commas
     * into one toast. Example: if A and B are mentioned and only A is in another channel, the
     * toast names A. A failed or empty response shows nothing.
     */
    private suspend fun sendMessage(userIdList: List<String>, channelId: String?, messageBundle: LiveRoomChatMessage<Any>) {
        try {
            val resp = LiveApiService.instance.queryStatus(userIdList)
            if(resp.isSuccess && !resp.data.isNullOrEmpty()) {
                val userStatuses = resp.data!!
                        .filterNot { it.channelId == channelId }

                val statuses = arrayListOf<AtUser>()
                userStatuses.forEach {
                    // atUsers is non-null here because the only caller runs inside
                    // messageBundle.atUsers?.run.
                    val i = messageBundle.atUsers!!.find { atUser -> it.userId == atUser.userId }
                    if(i != null)
                        statuses.add(i)
                }

                if(statuses.isNotEmpty())
                    ToastUtils.show(String.format(StringsHelper.getString("send_at_toast_users_leave_room"), statuses.joinToString(",") { it.nickname ?: "" }))
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Builds a LiveApi client for AnchorLiveApiService.HOST on every call. Success posts the data
     * with Successful, a non-success response posts Null and an exception posts Error, so
     * observers can tell an empty answer from a failure.
     */
    fun fetchTopAudienceList(channelId: String, page: Int, limit: Int) {
        viewModelScope.launch (Dispatchers.IO){
            try {
                val result = RetrofitManager.instance.getRetrofit(AnchorLiveApiService.HOST)
                        .create(LiveApi::class.java)
                        .fetchRoomUserList(AccountModel.getToken(), page, limit, channelId)
                if(result.isSuccess){
                    topAudienceList.postValue(Result(result.data, ResultCode.Successful))
                }else{
                    topAudienceList.postValue(Result(null, ResultCode.Null))
                }
            }catch (e : Exception){
                e.printStackTrace()
                topAudienceList.postValue(Result(null, ResultCode.Error))
            }
        }
    }

    /**
     * Posts the item list on success; it is null when any nested field is missing. A non-success
     * response or an exception posts nothing, so barrageItems keeps its previous value.
     */
    fun getBarrageItemInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val resp = LiveApiService.instance.getBarrageInfo()
                if(resp.isSuccess) {
                    barrageItems.postValue(resp.data?.packageInfo?.itemInfos)
                }
            } catch (error: Throwable) {
                // failures are ignored
            }
        }
    }

    // 直播中添加直播粉丝接口
    fun  inviteLiveFans(channelId : String, userId : String) {
        // Success posts the whole response with Successful, a non-success response posts null with
        // Null and an exception posts null with Error.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = AnchorLiveApiService.instance.inviteUser(channelId, userId)
                result.isSuccess.let {
                    if (it)
                        inviteResult.postValue(Result(result, ResultCode.Successful))
                    else
                        inviteResult.postValue(Result(null, ResultCode.Null))
                }
            }catch (e : Exception){
                e.printStackTrace()
                inviteResult.postValue(Result(null, ResultCode.Error))
            }
        }
    }
}
