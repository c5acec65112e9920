/*
 * Fetches in-live tasks for a room mode from LiveApi and publishes only the first task in
 * taskListFlow. The server's queryIntervalSeconds is stored and falls back to 20 when missing.
 * From creation, elapsedSecondsFlow counts seconds in viewModelScope.
 */
package com.live.addition.task_pendant

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.usercenter.user_task.TaskList
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TaskPendantViewModel : ViewModel() {

    val taskListFlow = MutableStateFlow<TaskList?>(null)

    val loadingFlow = MutableStateFlow(false)

    var queryIntervalSeconds = 20L
    val elapsedSecondsFlow = MutableStateFlow(0L)
    init {
        if(elapsedSecondsFlow.value == 0L){
            viewModelScope.launch(Dispatchers.IO) {
                while (true){
                    // This loop ends only when viewModelScope is cancelled as the ViewModel is
                    // cleared. Each step adds 1 and then waits about a second.
                    elapsedSecondsFlow.value = elapsedSecondsFlow.value + 1
                    delay(1000)
                }
            }
        }
    }
    fun fetchTaskList(roomMode: String){
        viewModelScope.launch {
            try {
                val data =    RetrofitManager.getInstance(LiveApiService.HOST)
                    .create(LiveApi::class.java)
                    .getUserTaskInLive(AccountModel.getToken(),roomMode).data
                // A null response body or a missing interval gives 20. Any exception is printed,
                // and the earlier values of both fields are kept.
                queryIntervalSeconds = data?.queryIntervalSeconds ?: 20L
                // An empty or missing task list publishes null.
                taskListFlow.value = data?.taskList?.firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
