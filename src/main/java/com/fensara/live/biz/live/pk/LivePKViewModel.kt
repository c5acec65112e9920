/*
 * Holds the live PK battle screen's state as flows and LiveData, refreshed by two server fetches.
 * Both fetches run on the IO dispatcher and pass their result to applyPkResult. That method drops
 * stale updates, publishes the result, converts the points, checks the follow status once, and
 * sets each anchor's status. The mini fetch only patches fields onto the last full result, so a
 * full fetch must have filled pkResult first.
 */
package com.fensara.live.biz.live.pk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.live.pk.AnchorStatus
import com.live.pk.PKStatus
import com.live.pk.PkPlayerDataResp
import com.live.pk.PkResultResp
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.live.LiveApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LivePKViewModel : ViewModel() {

    val pkStatus = MutableStateFlow(PKStatus.NO_START)
    val durationSeconds = MutableStateFlow(-1L)
    val remainMillis = MutableStateFlow(-1L)
    val pkPoints = MutableStateFlow(arrayOf(0f, 0f))
    val leftAnchorStatus = MutableStateFlow(AnchorStatus.NORMAL)
    val rightAnchorStatus = MutableStateFlow(AnchorStatus.LOADING)
    val isPkPlaying = MutableStateFlow(true)
    val pkResult = MutableLiveData<PkResultResp>()

    // 对方的关注状态需要另外去查询
    val rightUserFollowed = MutableStateFlow<Boolean?>(null)
    
    val isPkEnabled = MutableStateFlow(true)

    fun fetchPKResult(pkResultId: Long?, broadcasterUserId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val resp = LiveApiService.getPkResult(pkResultId, broadcasterUserId)
                applyPkResult(resp.data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun fetchMiniPKResult(pkResultId: Long?, broadcasterUserId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val resp = LiveApiService.getMiniPkResult(pkResultId, broadcasterUserId)
                // If pkResult has no value yet, nothing is patched and applyPkResult gets null and
                // returns. The patch runs on the main thread, after any result already posted
                // with postValue has been applied.
                resp.data?.let { miniPkResultResp ->
                    withContext(Dispatchers.Main) {
                        pkResult.value?.let { pkResultResp ->
                            pkResultResp.state = miniPkResultResp.state
                            pkResultResp.escapeUserId = miniPkResultResp.escapeUserId
                            pkResultResp.remainMillis = miniPkResultResp.remainMillis
                            pkResultResp.leftPlayerData?.online = miniPkResultResp.leftPlayerOnline
                            pkResultResp.rightPlayerData?.online = miniPkResultResp.rightPlayerOnline
                        }
                        applyPkResult(pkResult.value)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun applyPkResult(resp: PkResultResp?) {
        resp ?: return
        // Once in SETTLEMENT, a response with state 1 is dropped, but other states still apply.
        if (pkStatus.value == PKStatus.SETTLEMENT && resp.state == 1) {
            // 已经进入结算阶段，不更新了
            return
        }

        // In END, a repeat of the same pkResultId is ignored, so a finished match is not published
        // again, while a new id still passes.
        if (pkStatus.value == PKStatus.END && resp.pkResultId == pkResult.value?.pkResultId) {
            return
        }

        pkResult.postValue(resp)
        // For example, left 120 with right data missing gives [120f, 0f].
        pkPoints.value = arrayOf(resp.leftPlayerData?.pkPoint ?: 0L, resp.rightPlayerData?.pkPoint ?: 0L).map { it.toFloat() }.toTypedArray()
        resp.rightPlayerData?.userInfo?.userId?.let {
            val roomId = it.toLong().toString()
            // The follow check runs only while the value is null, so it is queried at most once
            // per view model. A non-numeric userId throws, and the caller's catch swallows it.
            if (rightUserFollowed.value == null) {
                rightUserFollowed.value = ContactModel.instance.getFollowCache(roomId)?.isInfFollow
            }
        }
        updateAnchorStatus(resp.leftPlayerData, leftAnchorStatus)
        updateAnchorStatus(resp.rightPlayerData, rightAnchorStatus)
    }

    fun updateAnchorStatus(
        resp: PkPlayerDataResp?,
        anchorStatus: MutableStateFlow<AnchorStatus>
    ) {
        // For example, no player data gives LOADING, and online false or null gives LEAVE.
        val status = when {
            resp == null -> AnchorStatus.LOADING
            resp.online != true -> AnchorStatus.LEAVE
            else -> AnchorStatus.NORMAL
        }
        anchorStatus.value = status
    }
}
