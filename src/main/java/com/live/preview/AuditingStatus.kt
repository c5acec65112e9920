/*
 * Copywriting state used while submitted text is under audit. Cancelling only shows the auditing
 * toast, and loaded data reapplies this same state through applyStatus. Loading, submit and update
 * events are ignored.
 */
package com.live.preview

import androidx.compose.runtime.internal.StabilityInferred
import com.live.bean.LiveAskCopywritingResp
import com.fensara.live.databinding.FragmentAnchorPreviewFragmentBinding
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

@StabilityInferred(parameters = 0)
class AuditingStatus(private val binding: FragmentAnchorPreviewFragmentBinding) : ICopywritingStatus {
  override fun onSubmit() {
    ToastUtils.showToast(StringsHelper.getString("live_gift_ask_copywriting_auditing_toast"))
  }

  override fun onCancel() {
  }

  override fun onLoaded(resp: LiveAskCopywritingResp?) {
    applyStatus(binding, this)
  }

  override fun onPreview() {
  }

  override fun onUpdate(result: Any) {
  }
}
