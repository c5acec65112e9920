/*
 * Applies the first switch's new value synchronously. runBlocking holds the caller while a loading
 * task sends only the checked flag to updateSettings, and the result reports whether the change
 * went through.
 */
package com.live.pk.invite

import com.fensara.live.utils.getString
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import kotlinx.coroutines.runBlocking

internal class SettingFirstSwitchChanged(
    private val viewModel: InvitePKViewModel,
) : (Boolean) -> Boolean {
  override fun invoke(checked: Boolean): Boolean {
    // back stays false unless the update succeeds with a code other than 999992.
    var back = false
    runBlocking {
      LoadingTask.runTask(
        onError = {
          ToastUtils.show(getString("error"))
        }
      ) {
        viewModel.updateSettings(null, checked, null).apply {
          getOrNull()?.let { resp ->
            if (resp.code == 999992) {
              // With code 999992, resp.msg (or an empty string) is toasted and back stays false.
              ToastUtils.showToast(resp.msg ?: "")
              return@apply
            }
          }
          // A failed Result is rethrown, skipping the assignment below.
          exceptionOrNull()?.let { throw it}
          back = true
        }
      }
    }
    return back
  }
}
