/*
 * Holds the state of a report-and-complaint feedback form and submits it. The UI writes the user
 * id, chosen type index, description, contact and photos into the flows. fetchFeedbackType
 * fills feedbackTypes, TakeReportPhotoCallback replaces the photo list after each upload, and
 * FetchUserInfoExtraCallback writes userInfoResult. checkSubmit validates the fields in a fixed
 * order. Unless it is only checking, it then launches the submit request inside
 * LoadingTask.runTask, and a successful response sets submitSuccess. loading is cleared on every
 * failed check and set once all checks pass.
 */
package com.fensara.live.biz.liv.usercenter.feedback

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.utils.oss.LiveOssFileUploader
import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ReportViewModel : ViewModel() {
    val userId = MutableStateFlow("")
    val feedbackTypes = MutableLiveData<List<FeedbackTypesBean>>()
    /**
     * -1 means no type is chosen: getOrNull(-1) in checkSubmit yields null, so the type check
     * fails until a valid index is set.
     */
    val selectedTypeIndex = MutableStateFlow(-1)
    val description = MutableStateFlow("")
    val contact = MutableStateFlow("")
    val loading = MutableStateFlow(false)
    var uploader: LiveOssFileUploader? = null
    /**
     * Starts with FeedbackViewModel.addPlaceholder as the only entry; TakeReportPhotoCallback
     * publishes a new list on each upload instead of mutating this one.
     */
    val photos = MutableStateFlow<List<UploadBean>>(listOf(FeedbackViewModel.addPlaceholder))
    val submitSuccess = MutableStateFlow(false)
    val typesFetched = MutableStateFlow(false)
    val uploading = MutableStateFlow(false)
    /**
     * Starts as an empty id with ResultCode.Null, which is distinct from the Error result
     * FetchUserInfoExtraCallback writes on failure.
     */
    val userInfoResult = MutableStateFlow<Result<String?>?>(Result("", ResultCode.Null))

    /**
     * Always builds a new descriptor of 272 by 204 with id "file" and type 1, so it never actually
     * returns null.
     */
    fun buildRequestFile(): NetworkJSApiHandler.NetRequestFile? {
        val file = NetworkJSApiHandler.NetRequestFile()
        file.height = 204
        file.width = 272
        file.id = "file"
        file.type = 1
        return file
    }

    // With check = true the input is only validated silently; otherwise hints are shown and the report is sent.
    fun checkSubmit(check: Boolean): Boolean {
        // Checks run in this order and stop at the first gap: user id, type, description, contact,
        // photos. Each failure clears loading and returns false.
        if (userId.value.isEmpty()) {
            if (!check) {
                ToastUtils.show(StringsHelper.getString("user_does_not_exist"))
            }
            setLoading(false)
            return false
        }

        // A null list, an out-of-range index or a null element all reach the run block, which
        // returns false from checkSubmit itself.
        val type: FeedbackTypesBean =
            feedbackTypes.value?.getOrNull(selectedTypeIndex.value) ?: run {
                if (!check) {
                    ToastUtils.show(StringsHelper.getString("feedback_tip_1"))
                }
                setLoading(false)
                return false
            }
        if (description.value.isEmpty()) {
            if (!check) {
                ToastUtils.show(StringsHelper.getString("feedback_tip_2"))
            }
            setLoading(false)
            return false
        }
        if (contact.value.isEmpty()) {
            if (!check) {
                ToastUtils.show(StringsHelper.getString("feedback_tip_3"))
            }
            setLoading(false)
            return false
        }
        // Only photo entries with a non-null path are sent; if none has one, the form counts as
        // having no photos.
        val photoUpdate: MutableList<String> = mutableListOf()
        for (item in photos.value) {
            val path = item.path
            if (path != null) {
                photoUpdate.add(path)
            }
        }
        if (photoUpdate.isEmpty()) {
            if (!check) {
                ToastUtils.show(StringsHelper.getString("feedback_tip_1"))
            }
            setLoading(false)
            return false
        }
        if (!check) {
            // The request body reads userId, description and contact when the coroutine runs,
            // while type and photoUpdate are the values captured by the checks above.
            viewModelScope.launch {
                LoadingTask.runTask(
                    block = {
                        val req = FeedbackSubmitBean(
                            FeedbackType.REPORT_COMPLAINTS.getAlias(),
                            userId.value,
                            description.value,
                            photoUpdate,
                            type.type,
                            contact.value
                        )
                        val result = LiveApiService.submitFeedback(req)
                        if (isSuccess(result)) {
                            ToastUtils.show(StringsHelper.getString("success"))
                            submitSuccess.value = true
                        } else {
                            // A failed response shows the server's message, or the request_failed
                            // string when the message is null.
                            val msg = result.msg ?: StringsHelper.getString("request_failed")
                            ToastUtils.show(msg)
                        }
                    }
                )
            }
        }
        // Reached only when every check passed, in both check and submit modes.
        setLoading(true)
        return true
    }

    /**
     * Writes the flow only when the new value differs from the current one.
     */
    // Picks a photo and uploads it; TakeReportPhotoCallback adds it to photos
    fun takeProfilePhoto(activity: FragmentActivity) {
        val requestFile = buildRequestFile() ?: return
        if (uploader?.activity !== activity) {
            uploader = LiveOssFileUploader(activity, false)
        }
        uploader?.callback = TakeReportPhotoCallback(this)
        uploader?.fetchOssSignature(requestFile)
    }

    /**
     * Loads the report-complaint feedback types. A failed response or any thrown exception sets
     * feedbackTypes to null, so checkSubmit then rejects every type selection.
     */
    fun fetchFeedbackType() {
        viewModelScope.launch {
            try {
                val response = LiveApiService.fetchFeedbackType(FeedbackType.REPORT_COMPLAINTS.alias)
                feedbackTypes.value = if (isSuccess(response)) response.data else null
            } catch (e: Exception) {
                e.printStackTrace()
                feedbackTypes.value = null
            }
        }
    }

    /** Looks the reported user up; the answer arrives in userInfoResult through FetchUserInfoExtraCallback. */
    fun fetchUserInfoExtra(userId: String?) {
        LiveApiService.getUserInfoExtra(userId, FetchUserInfoExtraCallback(this))
    }

    fun setLoading(loading: Boolean) {
        if (this.loading.value != loading) {
            this.loading.value = loading
        }
    }
}
