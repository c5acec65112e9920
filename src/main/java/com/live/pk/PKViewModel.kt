/*
 * Holds the live state of a PK match between two anchors and refreshes it from the server. Full
 * results from fetchPKResult, and partial updates from fetchMiniPKResult merged into the last full
 * result, both pass through updatePkResult. updatePkResult fans each response out into the points
 * pair, the contact flag and the two anchor statuses. startPKMatch and invitePK report their
 * outcome through matchResult and inviteResult, or through a toast.
 */
package com.live.pk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.atomic.AtomicInteger

class PKViewModel : ViewModel() {

    val pkStatus = MutableStateFlow(PKStatus.NO_START)
    val currentRound: MutableStateFlow<Int> = MutableStateFlow(-1)
    /**
     * Round number the room's PK panel is shown for; currentRound takes it when a PK starts.
     */
    var pkRound: Int = 0
    /**
     * Seconds left of the settlement phase, -1 when none runs.
     */
    val matchDurationSeconds = MutableStateFlow(-1L)
    /**
     * Seconds left of a random match or a sent invitation, -1 when none runs.
     */
    val elapsedSeconds: MutableStateFlow<Int> = MutableStateFlow(-1)
    val remainingCount get() = elapsedSeconds
    /**
     * Seconds an invited host has to answer.
     */
    val inviteTime: Int = 10

    /**
     * Seconds left of the running PK, -1 when none runs.
     */
    val countdownSeconds = MutableStateFlow(-1L)
    var countdownTimer:MutableStateFlow<Int>? = null

    /**
     * A PK result handed to the room, which passes it on to updatePkResult.
     */
    val pkResultId = MutableLiveData<PkResultResp?>()
    val matchId: MutableStateFlow<Long> = MutableStateFlow(-1L)

    /**
     * Index 0 holds the left player's points and index 1 the right player's.
     */
    val pkPoints = MutableStateFlow(Array(2){0f})

    val leftAnchorStatus = MutableStateFlow(AnchorStatus.NORMAL)
    val rightAnchorStatus = MutableStateFlow(AnchorStatus.LOADING)
    val anchorStatus get() = rightAnchorStatus

    val isPkEnabled = MutableStateFlow(true)

    /**
     * Whether the PK panel's result view is shown; tapping it hides it until the panel is created again.
     */
    val isPanelVisible = MutableStateFlow(true)

    /**
     * Whether the opponent's audio is on; the PK menu toggles it.
     */
    val isMicrophoneOn = MutableStateFlow(true)

    val inviteResult = MutableLiveData<PkResultResp>()
    val pkResult = MutableLiveData<PkResultResp>()

    val matchResult = MutableLiveData<Result<PKStartMatchResp?>>()
    /**
     * Stays null until updatePkResult first sees a right-player user id, and is looked up only
     * that once.
     */
    val isContact = MutableStateFlow<Boolean?>(null)

    val isMatching = MutableStateFlow(true)
    /**
     * Set by the stream when its PK layout goes back to the normal one (no PK or PK ended).
     */
    val pkStopped = MutableStateFlow(false)
    val requestCounter = AtomicInteger(0)


    fun updatePkResult(resp:PkResultResp?){
        if (resp == null){
            return
        }
        // While settling, results that are still in progress are ignored
        if (pkStatus.value == PKStatus.SETTLEMENT && resp.state == 1){
            return
        }
        // After the end, the same result is not applied twice
        if (pkStatus.value == PKStatus.END && resp.pkResultId == this.pkResult.value?.pkResultId){
            return
        }
        pkResult.postValue(resp)
        // Missing player data counts as zero; for example, left 120 and right 80 become [120f,
        // 80f].
        pkPoints.value = arrayOf(resp.leftPlayerData?.pkPoint ?: 0L,resp.rightPlayerData?.pkPoint ?: 0L)
                .map { it.toFloat() }
                .toTypedArray()

        resp.rightPlayerData?.userInfo?.userId?.let { userId->
            val userId = userId.toLong().toString()
            if (isContact.value == null){
                isContact.value =  ContactModel.getInstance().getFollowCache(userId)?.isInfFollow
            }
        }

        setAnchorStatus(resp.leftPlayerData?.online,leftAnchorStatus,true)
        setAnchorStatus(resp.rightPlayerData?.online,rightAnchorStatus,false)
    }


    /**
     * A null status maps to LOADING and false maps to LEAVE. True only takes effect when openHands
     * is set, so the right anchor, called with false, never returns to NORMAL. For example, right
     * going offline and then online stays LEAVE.
     */
    fun setAnchorStatus(status:Boolean?,anchorStatus: MutableStateFlow<AnchorStatus>,openHands:Boolean){
        when(status){
            null -> anchorStatus.value = AnchorStatus.LOADING
            false -> anchorStatus.value = AnchorStatus.LEAVE
            else -> {
                // An online anchor is only reset to NORMAL when requested
                if (openHands) anchorStatus.value = AnchorStatus.NORMAL
            }
        }
    }



    /**
     * Runs on the IO dispatcher; failures are only printed, and a null data field is dropped by
     * updatePkResult.
     */
    fun fetchPKResult(pkResultId: Long?, broadcasterUserId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val pkResultResp = LiveApiService.getPkResult(
                    pkResultId = pkResultId,
                    broadcasterUserId = broadcasterUserId
                ).data
                updatePkResult(pkResultResp )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun fetchMiniPKResult(pkResultId: Long?, broadcasterUserId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val miniPkResultResp = LiveApiService.getMiniPkResult(
                    pkResultId = pkResultId,
                    broadcasterUserId = broadcasterUserId
                ).data
                // The mini response only carries state, escape user, remaining time and online
                // flags, so it patches the stored full result in place rather than replacing it,
                // on the main thread after any result already posted has been applied.
                if (miniPkResultResp != null) withContext(Dispatchers.Main) {
                    pkResult.value?.let {
                        it.state = miniPkResultResp.state
                        it.escapeUserId = miniPkResultResp.escapeUserId
                        it.remainMillis = miniPkResultResp.remainMillis
                        it.leftPlayerData?.online = miniPkResultResp.leftPlayerOnline
                        it.rightPlayerData?.online = miniPkResultResp.rightPlayerOnline
                    }
                    // The object passed here is the stored one, so once the status is END its
                    // pkResultId always matches itself. updatePkResult then returns early,
                    // although the fields above are already changed.
                    updatePkResult(pkResult.value)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun startPKMatch(){
        viewModelScope.launch(Dispatchers.Main) {
            // Produces one of three outcomes: Successful with data, Null when the server reports
            // failure, or Error when the action throws.
            LoadingTask.runTask(
                onError = {
                    it.printStackTrace()
                    matchResult.postValue(Result(null, ResultCode.Error))
                },
                block = {
                    val requestBody = GsonHolder.gson.toJson(mutableMapOf<String,String>()).toRequestBody()
                    val liveApi = RetrofitManager.create(LiveApiService.HOST,LiveApi::class.java)
                    val result = liveApi.startPkMatch(AccountModel.getUserId(),requestBody)
                    if (result.isSuccess()){
                        // The match waits for a rival as long as an invitation does; the dialog shows its cancel button meanwhile.
                        elapsedSeconds.value = inviteTime
                        matchResult.postValue(Result(result.data, ResultCode.Successful))
                    }else{
                        matchResult.postValue(Result(null, ResultCode.Null))
                    }
                }
            )
        }
    }
    fun invitePK(broadcasterUserId: String) {
        // Launched on the scope's default dispatcher. A failed response toasts the server message,
        // or the generic "error" string when that message is null.
        viewModelScope.launch {
            try {
                val result = LiveApiService.invitePk(broadcasterUserId)
                if (result.isSuccess()) {
                    inviteResult.postValue(result.data)
                } else {
                    ToastUtils.showShort(result.msg ?: StringsHelper.getString("error"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort(StringsHelper.getString("error"))
            }
        }
    }
}
