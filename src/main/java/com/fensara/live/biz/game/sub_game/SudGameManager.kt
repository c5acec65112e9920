/*
 * Opens and closes a single half-screen game dialog, found by the fragment tag "SudGameDialog",
 * and keeps the chosen game and a visibility flag in two shared state flows. openHalfGame reuses
 * the open dialog when the same game is requested again. Otherwise it calls chooseGame and, on
 * success, shows a new dialog carrying the room and game ids. closeGame dismisses the dialog and
 * resets both flows.
 */
package com.fensara.live.biz.game.sub_game

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LudoGameInfo
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.getString
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

object SudGameManager {
    /**
     * Last game passed to openHalfGame, or null when none; its mgId decides whether an open dialog
     * can be reused.
     */
    @JvmField
    val _gameInfo = MutableStateFlow<LudoGameInfo?>(value = null)

    /**
     * The code shown here only ever sets this to false.
     */
    @JvmField
    val _gameDialogVisible = MutableStateFlow(false)

    fun LudoGameInfo?.openHalfGame(
        activity: FragmentActivity,
        channelId: String?
    ) {
        // A null receiver does nothing.
        if (this == null) return
        var sudDialog = activity.supportFragmentManager.fragments.firstOrNull {
            it.tag == "SudGameDialog"
        } as? SudGameDialog
        // A different game replaces the dialog that is already open
        if (_gameInfo.value != null && this.mgId != _gameInfo.value?.mgId) {
            sudDialog?.dismissAllowingStateLoss()
            _gameDialogVisible.value = false
            sudDialog = null
        }
        if (sudDialog == null) {
            // The request runs in the activity's lifecycle scope; an exception shows a generic
            // error toast instead of a dialog.
            activity.lifecycleScope.launch {
                LoadingTask.runTask(null, {
                    it.printStackTrace()
                    ToastUtils.show(getString("error"))
                }) {
                    val params = hashMapOf(
                        "channelId" to channelId,
                        "appId" to this@openHalfGame.appId,
                        "appKey" to this@openHalfGame.appKey,
                        "mgId" to this@openHalfGame.mgId
                    )
                    val requestBody = GsonHolder.gson.toJson(params).toRequestBody()
                    val api = RetrofitManager.create(LiveApiService.HOST, LiveApi::class.java)
                    val response = api.chooseGame(AccountModel.getToken(), requestBody)
                    if (response.isSuccess()) {
                        LiveLogHelper.getInstance().log(LiveLogType.LiveGamePopChooseGame)
                        val dialog = SudGameDialog()
                        dialog.arguments = Bundle().apply {
                            putString("roomId", channelId)
                            // A missing or non-numeric mgId such as "abc" becomes 0.
                            putLong("gameId", this@openHalfGame.mgId?.toLongOrNull() ?: 0L)
                            putString("appId", this@openHalfGame.appId)
                            putString("appKey", this@openHalfGame.appKey)
                        }
                        dialog.show(activity.supportFragmentManager, "SudGameDialog")
                    }else{
                        ToastUtils.show(response.errorMessage())
                    }
                }
            }
            // Set right after the launch, before the request returns, so the game is recorded even
            // when chooseGame fails.
            _gameInfo.value = this
        } else {
            _gameDialogVisible.value = false
            // Same game: the existing fragment's dialog window is shown again rather than creating
            // a new one.
            sudDialog?.dialog?.show()
        }
    }

    fun closeGame(activity: FragmentActivity) {
        if (_gameInfo.value != null) {
            val sudDialog = activity.supportFragmentManager.fragments.firstOrNull {
                it.tag == "SudGameDialog"
            } as? SudGameDialog
            sudDialog?.dismissAllowingStateLoss()
        }
        // Both flows are reset even when no game was recorded.
        _gameInfo.value = null
        _gameDialogVisible.value = false
    }
}
