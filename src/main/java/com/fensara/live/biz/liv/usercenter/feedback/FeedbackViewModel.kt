/*
 * Holds the state of a feedback form: a list of feedback types, the chosen index, content and
 * contact text, and a photo list that starts with one placeholder entry. fetchFeedbackType must
 * fill feedbackTypes before any type can be resolved. Photo entries are replaced from outside
 * through photos, while uploads are running. checkAndSubmit validates the type, content, contact
 * and at least one uploaded photo URL, in that order, and stops at the first failure. When not
 * just checking, it sends the request in viewModelScope and raises submitSuccess when the response
 * succeeds.
 */
package com.fensara.live.biz.liv.usercenter.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.utils.oss.LiveOssFileUploader
import com.fensara.live.biz.reader.jsapi.NetworkJSApiHandler
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FeedbackViewModel : ViewModel() {

    val feedbackTypes = MutableLiveData<List<FeedbackTypesBean>>()
    /**
     * -1 means nothing is chosen; getOrNull maps it, or any out-of-range index, to null.
     */
    val selectedTypeIndex = MutableStateFlow(-1)
    val content = MutableStateFlow("")
    val contact = MutableStateFlow("")
    val isLoading = MutableStateFlow(false)
    /**
     * This is the same companion instance that the upload callback later removes by equality.
     */
    val photos = MutableStateFlow(listOf(addPlaceholder))
    val submitSuccess = MutableStateFlow(false)
    val submitting = MutableStateFlow(false)
    val isUploading = MutableStateFlow(false)

    var uploader: LiveOssFileUploader? = null

    fun setLoading(loading: Boolean) {
        if (isLoading.value != loading) {
            isLoading.value = loading
        }
    }

    // justCheck 为 true 时只校验，不提示也不提交
    fun checkAndSubmit(justCheck: Boolean = false): Boolean {
        // This is null while the types are unloaded or failed, or when the index is -1 or out of
        // range.
        val type = feedbackTypes.value?.getOrNull(selectedTypeIndex.value)
        if (type == null) {
            if(!justCheck){
                ToastUtils.show(StringsHelper.get("feedback_tip_1"))
            }
            setLoading(false)
            return false
        }
        if (content.value.isEmpty()) {
            if(!justCheck){
                ToastUtils.show(StringsHelper.get("feedback_tip_2"))
            }
            setLoading(false)
            return false
        }
        if (contact.value.isEmpty()) {
            if(!justCheck){
                ToastUtils.show(StringsHelper.get("feedback_tip_3"))
            }
            setLoading(false)
            return false
        }
        // The placeholder carries a null URL, so only finished uploads are collected here.
        val mPic = mutableListOf<String>()
        for (upload in photos.value) {
            if (upload.url != null) {
                mPic.add(upload.url!!)
            }
        }
        // A list holding only the placeholder gives an empty mPic, so the form is refused.
        if (mPic.isEmpty()) {
            if(!justCheck){
                ToastUtils.show(StringsHelper.get("feedback_tip_1"))
            }
            setLoading(false)
            return false
        }
        if(!justCheck){
            // The request runs asynchronously, so the returned true means only that validation
            // passed, not that the server accepted it.
            viewModelScope.launch {
                LoadingTask.runTask {
                    // The content and contact values are read when this block runs, not when
                    // validation ran.
                    val data =  FeedbackSubmitBean(
                        FeedbackType.CUSTOMER_SERVICE.alias,
                        null,
                        content.value,
                        mPic,
                        type.type,
                        contact.value
                    )
                    val response = LiveApiService.submitFeedback(data)
                    if (response.isSuccess()) {
                        ToastUtils.show(StringsHelper.get("success"))
                        submitSuccess.value = true
                    } else {
                        // The server message is shown when present; otherwise the generic failure
                        // string is shown.
                        ToastUtils.show(response.msg ?: StringsHelper.get("request_failed"))
                    }
                }
            }
        }
        // This is also reached when justCheck passes, so a successful check turns loading on as
        // well.
        setLoading(true)
        return true
    }

    /**
     * This describes a photo request with fixed 272 by 204 dimensions under the id "file".
     */
    fun buildPhotoRequestFile(): NetworkJSApiHandler.NetRequestFile {
        return NetworkJSApiHandler.NetRequestFile().apply {
            height = 204
            width = 272
            this.id = "file"
            this.type = 1
        }
    }

    fun fetchFeedbackType() {
        viewModelScope.launch {
            try {
                val response = LiveApiService.fetchFeedbackTypes(FeedbackType.CUSTOMER_SERVICE.alias)
                if (response.isSuccess()) {
                    feedbackTypes.value = (response.data)
                } else {
                    // A failed response or an exception leaves the types null, so checkAndSubmit
                    // fails its first check.
                    feedbackTypes.value = (null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                feedbackTypes.value = (null)
            }
        }
    }

    companion object {
        //占位图
        val addPlaceholder = UploadBean(false, true, null, null)
    }
}
