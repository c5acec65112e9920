/*
 * Handles the outcome of a copywriting submit. onUpdate counts a call as successful only if the
 * Result succeeded and the response both reports success and carries data equal to true. It then
 * calls showSubmitResult, which shows a toast, replaces the binding's copywritingStatus, applies
 * it, and writes the message back into the edit field. The other callbacks do nothing.
 */
package com.live.preview

import com.live.bean.LiveAskCopywritingResp
import com.fensara.live.databinding.FragmentAnchorPreviewFragmentBinding
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccessful

class SubmitStatus(
    val binding: FragmentAnchorPreviewFragmentBinding,
    val successMessage: String,
    val failureMessage: String?,
) : ICopywritingStatus {

    override fun onSubmit() {}

    override fun onLoaded(data: LiveAskCopywritingResp?) {}

    override fun onPreview() {}

    override fun onCancel() {}

    override fun onUpdate(o: Any) {
        @Suppress("UNCHECKED_CAST")
        val result = o as Result<BaseResponse<Boolean>?>
        if (result.isSuccess) {
            val response = result.getOrThrow()
            // A null response, or data that is false or null, falls through to the failure branch.
            if (response.isSuccessful() && response?.data == true) {
                showSubmitResult(success = true, successMessage)
                return
            }
        }
        showSubmitResult(success = false, failureMessage)
    }

    fun showSubmitResult(success: Boolean, message: String?) {
        // The upload-success toast is shown only for a successful outcome
        if (success) ToastUtils.showToast(StringsHelper.getString("live_gift_ask_copywriting_upload_success"))
        // Moving to auditing needs a non-empty message as well as success. For example, success
        // with "" still resets to InitStatus.
        binding.copywritingStatus = if (success && !message.isNullOrEmpty()) {
            AuditingStatus(binding)
        } else {
            InitStatus(binding)
        }
        // The `!!` cannot fail, because copywritingStatus was assigned just above.
        applyStatus(binding, binding.copywritingStatus!!)
        // This runs after apply, so the field ends up showing this message even if apply changed
        // it.
        binding.askCopywritingEdit.setText(message)
    }
}
