/*
 * Sends a chosen duration to the view model. For a picked index, it launches a loading task in the
 * dialog's lifecycle scope. The task passes that option's duration to updateSettings and leaves
 * the other two settings null.
 */
package com.live.pk.invite

import androidx.compose.runtime.State
import com.fensara.live.utils.getString
import androidx.lifecycle.lifecycleScope
import com.live.pk.PkSettingResp
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import kotlinx.coroutines.launch

internal class SettingDurationSelected(
    private val dialog: InvitePKDialog,
    private val viewModel: InvitePKViewModel,
    private val settings: State<PkSettingResp?>,
) : (Int) -> Unit {
  override fun invoke(idx: Int) {
    dialog.lifecycleScope.launch {
      LoadingTask.runTask(
          onError = {
            ToastUtils.show(getString("error"))
          }
      ) {
        // settings.value must be non-null and idx must lie within pkDurationOptionsList, or this
        // line throws inside the task.
        val duration = settings.value!!.pkDurationOptionsList[idx].duration
        // getOrThrow turns a failed Result into an exception inside the task.
        viewModel.updateSettings(duration, null, null).getOrThrow()
      }
    }
  }
}
