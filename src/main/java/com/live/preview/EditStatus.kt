/*
 * Editing state of the ask-copywriting field, where origin is the text the edit started from.
 * onLoading reverts to InitStatus and puts origin back into the edit box. onClickSubmit switches
 * to SubmitStatus, hides the keyboard, makes the field unfocusable, saves the trimmed text and
 * passes the result to the state held by the binding.
 */
package com.live.preview

import androidx.compose.runtime.internal.StabilityInferred
import com.live.bean.LiveAskCopywritingResp
import com.live.web.AnchorLiveApiService
import com.fensara.live.databinding.FragmentAnchorPreviewFragmentBinding
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.KeyboardHelper

@StabilityInferred(parameters = 0)
class EditStatus(
  private val binding: FragmentAnchorPreviewFragmentBinding,
  private val origin: String?
) : ICopywritingStatus {

  override fun onPreview() {
  }

  override fun onCancel() {
    binding.setCopywritingStatus(InitStatus(binding))
    applyStatus(binding, binding.copywritingStatus!!)
    binding.askCopywritingEdit.setText(origin)
  }

  override fun onLoaded(resp: LiveAskCopywritingResp?) {
  }

  override fun onSubmit() {
    // A null text becomes an empty string, so the save always gets a non-null value.
    val content = binding.askCopywritingEdit.text?.toString()?.trim() ?: ""
    binding.setCopywritingStatus(SubmitStatus(binding, content, origin))
    applyStatus(binding, binding.copywritingStatus!!)
    KeyboardHelper.hideKeyboard(binding.askCopywritingEdit)
    binding.askCopywritingEdit.isFocusable = false
    binding.askCopywritingEdit.isFocusableInTouchMode = false
    binding.askCopywritingEdit.clearFocus()
    val disposable = AnchorLiveApiService.saveAskCopywriting(content, object : Callback<BaseResponse<Boolean>>() {
      override fun onFailure(t: Throwable) {
        // This reads the binding's current state rather than this object, because SubmitStatus was
        // installed before the request; EditStatus ignores onUpdate itself.
        binding.copywritingStatus?.onUpdate(Result.failure<BaseResponse<*>>(t))
      }

      override fun onSuccess(o: BaseResponse<Boolean>?) {
        binding.copywritingStatus?.onUpdate(Result.success(o))
      }
    })
    binding.disposables?.add(disposable)
  }

  override fun onUpdate(result: Any) {
  }
}
