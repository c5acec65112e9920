/*
 * Applies the first switch's new value without holding the caller. A loading task launched in the
 * view model's scope sends only the checked flag to updateSettings, and the result is false, so the
 * switch moves only when the view model publishes the saved settings.
 */
package com.live.pk.invite

import com.fensara.live.utils.getString
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SettingFirstSwitchChanged(
    private val viewModel: InvitePKViewModel,
) : (Boolean) -> Boolean {
  override fun invoke(checked: Boolean): Boolean {
    viewModel.viewModelScope.launch {
      LoadingTask.runTask(
        onError = {
          ToastUtils.show(getString("error"))
        }
      ) {
        viewModel.updateSettings(null, checked, null).apply {
          getOrNull()?.let { resp ->
            if (resp.code == 999992) {
              // With code 999992, resp.msg (or an empty string) is toasted.
              ToastUtils.showToast(resp.msg ?: "")
              return@apply
            }
          }
          // A failed Result is rethrown, so the task's onError toasts it.
          exceptionOrNull()?.let { throw it}
        }
      }
    }
    return false
  }
}
