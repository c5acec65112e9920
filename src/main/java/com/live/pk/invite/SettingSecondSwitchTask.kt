/*
 * Applies the second switch's value from a suspend call; the passed scope is unused. A loading
 * task sends only the on flag to updateSettings, and success is reported through the shared back
 * reference rather than a return value.
 */
package com.live.pk.invite

import com.fensara.live.utils.getString
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class SettingSecondSwitchTask(
  private val viewModel: InvitePKViewModel,
  private val on: Boolean,
  private val back: Ref.BooleanRef,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    LoadingTask.runTask(
      onError = {
        ToastUtils.show(getString("error"))
      }
    ) {
      viewModel.updateSettings(null, null, on).apply {
        getOrNull()?.let { resp ->
          if (resp.code == 999992) {
            ToastUtils.showToast(resp.msg ?: "")
            // Code 999992 toasts resp.msg (or an empty string) and leaves back.element unchanged.
            return@apply
          }
        }
        exceptionOrNull()?.let { throw it }
        // Only ever set to true and never reset, so back.element keeps the caller's prior value
        // unless this path runs.
        back.element = true
      }
    }
  }

}
