/*
 * Builds the violation buttons in the patrol dialog's row, using PatrolDialog to draw each button,
 * confirm actions and supply the channel and lifecycle. Each button's second argument is the
 * negated handled flag for avatar or cover. A checked cover button asks for confirmation and then
 * reports the content itself. On success it emits to the view model's patrolFlow.
 */
package com.fensara.live.biz.live.patrol

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.strings.StringsHelper.getString
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.launch

class ViolationButtonsRow(
    private val dialog: PatrolDialog,
    private val avatarHandled: State<Boolean>,
    private val coverHandled: State<Boolean>
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // The avatar button appears only when from equals "live"; any other source shows just the
        // post button.
        val isLive = dialog.from == "live"
        if (isLive) {
            dialog.PatrolButton(
                getString("avatar_violation"),
                !avatarHandled.value
            ) {
                // Avatar reports go through the view model's handleAvatar and ignore the
                // lambda's argument.
                dialog.viewModel.handleAvatar(dialog.channelId ?: "")
            }
        }
        dialog.PatrolButton(
            getString("live_post_violation"),
            !coverHandled.value
        ) { isChecked ->
            if (isChecked) {
                dialog.showConfirmDialog {
                    dialog.lifecycleScope.launch {
                        // A null channel id is sent as an empty string rather than skipping the
                        // request.
                        LoadingTask.runTask(onError = {}, block = {
                            val res = LiveApiService.reportViolation(
                                contentType = "photo",
                                channelID = dialog.channelId ?: ""
                            )
                            if (!res.isSuccess()) {
                                ToastUtils.showError(res.errorMessage())
                            } else {
                                // The emit comes before the success toast, so patrolFlow
                                // collectors hear of the report first.
                                dialog.viewModel.coverHandledFlow.emit(true)
                                ToastUtils.showToast(getString("success"))
                            }
                        })
                    }
                }
            } else {
                // When unchecked, only a tip is shown and no request is made.
                ToastUtils.showToast(getString("patrol_tip1"))
            }
        }
    }
}
