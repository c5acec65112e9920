/*
 * Holds the state of a group conversation screen as LiveData: the group detail, a countdown in
 * seconds to the group task's end, and error text. groupId must be set before getGroupInfo runs.
 * That call loads the detail and, while the task is unfinished and ends in the future, starts a
 * countdown that ticks once a second. askQuestion sends the chosen question and reports a failed
 * response as a localized error. Exceptions in both are caught by runCatching and reported as that error.
 */
package com.fensara.live.biz.im.conversation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.live.GroupDetail
import com.fensara.live.biz.live.GroupQuestion
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.isSuccess
import kotlin.collections.ArrayDeque
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GroupConversationVM : ViewModel() {
    var groupId: String? = null

    val groupDetail = MutableLiveData<GroupDetail?>()
    val countdownSeconds = MutableLiveData<Long?>()
    val errorMessage = MutableLiveData<String?>()

    val questionQueue = ArrayDeque<Long>()

    fun getGroupInfo() {
        // Returns without any request while groupId is unset.
        val groupId = this.groupId ?: return

        viewModelScope.launch {
            runCatching {
                val response = LiveApiService.getGroupDetail(groupId)
                val data = response.data
                if (isSuccess(response) && data != null) {
                    groupDetail.value = data
                    // Count down to the task end time while the task is unfinished
                    val endTime = data.groupTaskInfo?.endTime ?: 0L
                    // Only a value of exactly 1 counts as finished; with no task info, endTime
                    // becomes 0 and no countdown starts.
                    val isFinished = data.groupTaskInfo?.finished == 1
                    if (!isFinished && endTime > System.currentTimeMillis()) {
                        // Whole seconds, truncated: an end time 5500 ms ahead gives 5.
                        var remaining = (endTime - System.currentTimeMillis()) / 1000
                        viewModelScope.launch {
                            // Starting from 5, each pass decrements, waits a second and publishes,
                            // so 4, 3, 2, 1, 0 and then -1 are sent before the loop ends.
                            while (remaining >= 0) {
                                remaining--
                                delay(1000)
                                countdownSeconds.value = remaining
                            }
                        }
                    }
                }
            }.onFailure {
                errorMessage.value = StringsHelper.get("error")
            }
        }
    }

    fun askQuestion(groupId: String, question: GroupQuestion) {
        viewModelScope.launch {
            runCatching {
                val response = LiveApiService.answerQuestion(groupId, question.questionId)
                // A successful response needs no handling; only a failure sets errorMessage.
                if (!isSuccess(response)) {
                    errorMessage.value = StringsHelper.get("error")
                }
            }.onFailure {
                errorMessage.value = StringsHelper.get("error")
            }
        }
    }

    fun isGroupClosed(groupDetail: GroupDetail?): Boolean {
        // True only when closeTime is set and already past; a null detail or a null closeTime
        // gives false.
        return groupDetail?.groupBaseInfo?.closeTime?.let {
            System.currentTimeMillis() > it
        } ?: false
    }

}
