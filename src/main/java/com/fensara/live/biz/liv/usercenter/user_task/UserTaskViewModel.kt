/*
 * Holds the user task screen's state as flows for the UI to collect: task tabs, two nullable popup
 * flags and a selected tab index. Task data is fetched under a loading task, and each task's
 * rewarded value is copied into its rewardedFlow before the tabs are emitted. The popup query is
 * skipped once a preference flag, keyed per user and identity, is set; updatePopUp sets it only
 * after the server accepts the mark-shown call. Failures emit an empty list or false.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensara.live.app.AppConfig
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class UserTaskViewModel : ViewModel() {

    /**
     * The key joins the current user id with identity, so the shown flag is kept per account and
     * per gift role; it is built once, on first use.
     */
    private val taskKey: String by lazy { "task_dialog_" + "${AccountModel.instance.userId}_$identity" }

    val userTaskInfo = MutableSharedFlow<List<TabResp>>(replay = 1)
    val tabListFlow get() = userTaskInfo

    /**
     * Null means not yet answered; any error or unsuccessful response sets false.
     */
    val popUpVisible = MutableStateFlow<Boolean?>(null)

    val resellerPopUpVisible = MutableStateFlow<Boolean?>(null)

    val tabIndex = MutableStateFlow(0)

    /**  Identity of the tasks and popUp blocks   */
    private val identity: String by lazy {
        // Host takes priority over guild binding; a null extra model falls to the new-user case.
        val liveExtraModel = LiveUserExtraInfoModel.extraInfo
        if (AppConfig.isSpecialUser()) {
            "new_host_gift"
        } else if (liveExtraModel?.bindGuild == true) {
            "new_guild_gift"
        } else {
            "new_user_gift"
        }
    }

    init {
        viewModelScope.launch {
            // The flow replays its latest list, so a screen that starts collecting late still gets it.
            userTaskInfo.emit(emptyList())
        }
    }

    fun fetchUserTaskInfo() {
        viewModelScope.launch(Dispatchers.Main) {
            LoadingTask.runTask {
                try {
                    val resp = LiveApiService.getUserTaskInfo()
                    if (resp.isSuccess()) {

                        val info = resp.data
                            ?: return@runTask userTaskInfo.emit(listOf())

                        // Null lists at any level are skipped, so only present tasks get their
                        // flow updated.
                        info.tabList?.forEach { tab ->
                            tab.subTabList?.forEach { subTab ->
                                subTab.taskList?.forEach { task ->
                                    // Update task data status
                                    task.rewardedFlow.value = task.rewarded
                                }
                            }
                        }

                        userTaskInfo.emit(info.tabList ?: emptyList())
                    } else {
                        userTaskInfo.emit(listOf())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    userTaskInfo.emit(listOf())
                }
            }
        }
    }

    fun queryPopUp() {

        // Once the flag is stored, no request is made and popUpVisible stays null.
        if (SharedPreferenceUtil.getBoolean(taskKey, false)) return


        viewModelScope.launch(Dispatchers.IO) {

            try {

                val resp = LiveApiService.getPopUp(identity)
                if (resp.isSuccess()) {
                    popUpVisible.value = resp.data?.show
                } else {
                    popUpVisible.value = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                popUpVisible.value = false
            }
        }
    }

    fun queryBecomeResellerPopUp() {
        viewModelScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                val resp = LiveApiService.getPopUp("become_reseller")
                if (resp.isSuccess()) {
                    resellerPopUpVisible.value = resp.data?.show
                } else {
                    resellerPopUpVisible.value = false
                }
            }.onFailure {
                resellerPopUpVisible.value = false
            }
        }
    }

    /**
     * The flag is stored only on success, so after a failed call queryPopUp asks the server again.
     */
    suspend fun updatePopUp() {
        try {
            val resp = LiveApiService.markPopUpShown(identity)
            if (resp.isSuccess()) {
                SharedPreferenceUtil.putBoolean(taskKey, true)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
