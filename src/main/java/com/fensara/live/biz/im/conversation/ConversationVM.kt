/*
 * Gates and batches direct-message activity for a chat screen. Process-wide companion state queues
 * message reports and chatted-user ids: the two public report calls add to these queues and then
 * emit on flows with replay. Collectors started once in the companion init upload a snapshot of
 * each queue and drop only what was accepted. Each instance decides whether sending is allowed. It
 * loads chat status through checkGreeting, checks the block and allow-IM relations, and may send a
 * greeting, which marks the target so its next reported message is flagged as a greeting. Close
 * events emitted from Java reach the blocks registered with collectLatestCloseEvent.
 */
package com.fensara.live.biz.im.conversation

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.live.pk.menu.getContentAnnotation
import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.biz.live.ChatStatus
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.ReportMessage
import com.fensara.live.biz.live.UserRelationDetailReq
import com.fensara.live.strings.StringKey
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMsg
import com.fensara.live.utils.handleError
import com.fensara.live.utils.isSuccess
import io.rong.imlib.MessageTag
import io.rong.imlib.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class ConversationVM : ViewModel() {

    companion object {
        /**
         * Ids already accepted by the server, kept for the life of the process so later
         * chatted-user submissions skip them.
         */
        private val reportedUsers = HashSet<String>()
        private val pendingReports = ArrayList<ReportMessage>()
        private var reportJob: Job? = null
        /**
         * With replay = 1, a signal emitted before the init collector subscribes is still
         * delivered; collectLatest cancels an upload in progress when a newer signal arrives.
         */
        private val reportNowFlow = MutableSharedFlow<Unit>(replay = 1)
        private val pendingChattedUsers = HashSet<String>()
        private val chattedUsersFlow = MutableSharedFlow<Unit>(replay = 1)

        fun reportChattedUsers(users: List<String>) {
            // Only ids not yet accepted are queued, and the set merges duplicates; e.g. users [a,
            // b] with a already reported queues just b.
            synchronized(pendingChattedUsers) { pendingChattedUsers.addAll(users.filter { !reportedUsers.contains(it) }) }
            CoroutineScope(Dispatchers.Main).launch {
                chattedUsersFlow.emit(Unit)
            }
        }

        val greetedTargets = HashSet<String>()

        fun reportMessage(targetId: String, message: Message) {
            // Only all-digit target ids are reported; any other id returns before any queue or
            // greeting state changes.
            if (!TextUtils.isDigitsOnly(targetId)) return
            // remove both reads and clears the greeting mark, so only the first message after a
            // greeting is flagged as one.
            val isGreeting = greetedTargets.remove(targetId)
            // The message type comes from the MessageTag annotation on the content class, or is
            // empty when the annotation is absent.
            val event = (getContentAnnotation(message, MessageTag::class.java) as MessageTag?)?.value ?: ""
            synchronized(pendingReports) { pendingReports.add(
                ReportMessage(
                    targetUserId = targetId,
                    greeting = isGreeting,
                    type = event,
                    content = GsonHolder.gson.fromJson(message.content.encode().toString(Charsets.UTF_8), JsonObject::class.java),
                    sendTime = message.sentTime,
                )
            ) }
            // A 10-second timer starts only when none is running, so messages sent within that
            // window share one upload; e.g. messages at 0 s and 4 s both go out at about 10 s.
            if (pendingReports.isNotEmpty() && (reportJob == null || reportJob!!.isActive == false)) {
                CoroutineScope(Dispatchers.Main).launch {
                    reportJob = launch {
                        delay(10_000)
                        reportNow()
                    }
                }
            }
        }

        /**
         * Requests an immediate upload of every pending report without waiting for the timer.
         */
        fun reportNow() {
            CoroutineScope(Dispatchers.Main).launch {
                reportNowFlow.emit(Unit)
            }
        }

        init {
            CoroutineScope(Dispatchers.IO).launch {
                reportNowFlow.collectLatest {
                    // A snapshot is sent, so reports added during the upload stay queued; on
                    // success only the sent ones are removed, and on failure all of them wait for
                    // the next signal.
                    val reports = synchronized(pendingReports) { pendingReports.toList() }
                    if (reports.isEmpty()) return@collectLatest
                    runCatching {
                        LiveApiService.reportMessages(reports)
                    }.onSuccess {
                        synchronized(pendingReports) { pendingReports.removeAll(reports) }
                    }
                }
            }
            CoroutineScope(Dispatchers.IO).launch {
                chattedUsersFlow.collectLatest {
                    // The same snapshot rule applies: users added during the upload survive, and a
                    // failure leaves every pending id for the next signal.
                    val chattedUsers = synchronized(pendingChattedUsers) { pendingChattedUsers.toSet() }
                    if (chattedUsers.isEmpty()) return@collectLatest
                    LiveApiService.runCatching {
                        reportChattedUsers(chattedUsers.toList())
                    }.onSuccess {
                        // Ids are marked as reported before leaving the pending set, so a
                        // concurrent reportChattedUsers call filters them out.
                        synchronized(pendingChattedUsers) {
                            reportedUsers += chattedUsers
                            pendingChattedUsers.removeAll(chattedUsers)
                        }
                    }.onFailure {
                        it.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * This flow has no replay, so an event emitted while no collector is active is dropped.
     */
    val closeEventFlow = MutableSharedFlow<Unit>()

    /**
     * Each call starts another collector in viewModelScope, and block runs for every close event
     * until the ViewModel is cleared.
     */
    fun collectLatestCloseEvent(block: () -> Unit) {
        viewModelScope.launch {
            closeEventFlow.collectLatest {
                block()
            }
        }
    }

    // ==================================== IM权限
    fun ensureCanSendIMForJava(targetId: String?, skipCheck: Boolean, callback: (Boolean) -> Unit) {
        // A null target returns without ever invoking callback; skipCheck answers false at once.
        targetId ?: return
        if (skipCheck) {
            callback(false)
            return
        }
        viewModelScope.launch {
            LoadingTask.runTask {
                try {
                    // The status lookup runs alongside the relation request. When no status is
                    // cached, it starts checkGreeting and polls that job every 200 ms for up to 5
                    // s; a timeout surfaces at await and ends in the catch.
                    val chatStatusDeferred = viewModelScope.async {
                        if (chatStatus.value == null) {
                            checkGreeting(targetId)
                            withTimeout(5000) {
                                while (greetingJob?.isActive == true) {
                                    delay(200)
                                }
                            }
                        }
                        chatStatus.value
                    }
                    val detailResp = LiveApiService.userRelationDetail(
                        UserRelationDetailReq(
                            targetUserIdList = listOf(targetId),
                            relationTypeList = listOf("block", "allow_im"),
                        )
                    )
                    // Every failed relation check shows a toast and returns without calling
                    // callback.
                    if (!isSuccess(detailResp)) {
                        ToastUtils.show(detailResp.msg ?: StringsHelper.getString(StringKey.error))
                        return@runTask Unit
                    }
                    val detailResult = detailResp.data?.detailList?.firstOrNull() ?: run {
                        ToastUtils.show(StringsHelper.getString(StringKey.error))
                        return@runTask Unit
                    }
                    if (detailResult.blockedByMe == true) {
                        ToastUtils.show(StringsHelper.getString(StringKey.im_prohibit_reason_block_user))
                        return@runTask Unit
                    }
                    if (detailResult.blockMe == true) {
                        ToastUtils.show(StringsHelper.getString(StringKey.im_prohibit_reason_blocked_by_user))
                        return@runTask Unit
                    }
                    if (detailResult.allowIM == false) {
                        ToastUtils.show(StringsHelper.getString(StringKey.im_prohibit_reason_disallow_im))
                        return@runTask Unit
                    }
                    // Awaiting only after the relation checks lets the status fetch and the
                    // relation request overlap.
                    val status = chatStatusDeferred.await()
                    if (status == null) {
                        ToastUtils.show(StringsHelper.getString(StringKey.error))
                        return@runTask Unit
                    }
                    val needGreeting = status.needGreeting
                    val greetNum = status.greetingTimes
                    // A missing flag, or a required greeting with no count, is treated as an
                    // error.
                    if (needGreeting == null || (needGreeting && greetNum == null)) {
                        ToastUtils.show(StringsHelper.getString(StringKey.error))
                        return@runTask Unit
                    }
                    when {
                        // needGreeting false gives false; greetNum 3 sends a greeting and gives
                        // false whatever the greeting result; 0 gives true; a negative count gives
                        // false.
                        needGreeting == false -> {
                            callback(false)
                        }
                        greetNum!! > 0 -> {
                            greeting(targetId)
                            callback(false)
                        }
                        else -> {
                            callback(greetNum == 0)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show(StringsHelper.getString(StringKey.error))
                }
            }
        }
    }
    // ==================================== IM权限

    // ==================================== 打招呼
    private var greetingJob: Job? = null

    /**
     * Returns early when ignore is set, when no greeting is needed, or when a fetch is already
     * running, so at most one status request is active. A failed network call leaves chatStatus
     * unchanged.
     */
    fun checkGreeting(targetId: String?, ignore: Boolean = false) {
        targetId ?: return
        if (ignore) return
        if (chatStatus.value?.needGreeting == false) return
        if (greetingJob?.isActive == true) return
        greetingJob = viewModelScope.launch {
            val response = LiveApiService.getChatStatus(targetId).getOrNull() ?: return@launch
            if (!isSuccess(response)) {
                handleError(response)
                return@launch
            }
            chatStatus.value = response.data
        }
    }

    /**
     * The target is marked before the request, so the next reported message is flagged even if the
     * greet call fails.
     */
    private suspend fun greeting(targetId: String): Boolean {
        greetedTargets += targetId
        val response = LiveApiService.greet(targetId).getOrElse {
            ToastUtils.show(StringsHelper.getString(StringKey.error))
            return false
        }
        when (response.code) {
            // This code shows the server message and falls through to return false.
            1100040 -> ToastUtils.show(response.msg ?: StringsHelper.getString(StringKey.error))
            else -> {
                if (!isSuccess(response)) {
                    ToastUtils.show(errorMsg(response))
                    return false
                }
                // After a successful greeting the cached status is refreshed, unless it already
                // says no greeting is needed.
                checkGreeting(targetId, false)
                return true
            }
        }
        return false
    }

    /**
     * Null until the first successful getChatStatus; ensureCanSendIMForJava treats null as not
     * loaded yet.
     */
    val chatStatus = MutableLiveData<ChatStatus?>()
    // ==================================== 打招呼

    fun emitCloseEventForJava() {
        // emit suspends until the collectors registered through collectLatestCloseEvent receive
        // the event.
        viewModelScope.launch {
            closeEventFlow.emit(Unit)
        }
    }
}
