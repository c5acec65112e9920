/*
 * Sets up the profile edit screen from the locally stored account, all inside the constructor. It
 * caps the nickname and about fields, fills the text fields, avatar and back button, and starts
 * loading server items and the photo and video lists. The view's binding must therefore be ready
 * before the presenter is built. Network replies write back into serverItems and avatarUploaded.
 * When an avatar upload finishes, its URL goes to the server, and the avatar view is rolled back
 * to the stored URL if that request fails.
 */
package com.fensara.live.biz.liv.usercenter.profile.mvp

import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.usercenter.profile.tool.FiledSelectorActivityOption
import com.fensara.live.biz.liv.usercenter.widget.AvatarUploadView
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.biz.registration.UpdateMediaResult
import io.reactivex.android.schedulers.AndroidSchedulers

class ProfileEditPresenter : Contract.Presenter {

    /**
     * Assigned first in the constructor. The selector option and the avatar error toast read it as
     * their context.
     */
    lateinit var activity: ProfileEditActivity
    @JvmField
    var view: ProfileEditView? = null
    /**
     * Built only after activity is assigned, because it is created from that activity.
     */
    val selectorOption: FiledSelectorActivityOption
    @JvmField
    var avatarUploaded = false
    var language: String = ""
    /**
     * Stays null until fetchUserInfo answers with code 0 and non-null data. On any other reply or
     * an error, the old value is kept.
     */
    var serverItems: List<String>? = null

    constructor(
        activity: ProfileEditActivity,
        view: ProfileEditView
    ) {
        this.activity = activity
        this.view = view
        // Falls back to an empty string when there is no account, no user info, or no language.
        if (AccountModel.accountInfo != null && AccountModel.accountInfo!!.userInfo != null) {
            language = AccountModel.accountInfo!!.userInfo!!.language.orEmpty()
        } else {
            language = ""
        }
        selectorOption = FiledSelectorActivityOption(this.activity)

        // Limits input to 30 characters for the nickname and 300 for the about text.
        view.binding.nickName.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(30)))
        view.binding.aboutMe.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(300)))
        val about =
            if (AccountModel.accountInfo != null && AccountModel.accountInfo!!.userInfo != null) AccountModel.accountInfo!!.userInfo!!.about else ""
        // Fills the counter before the watcher is attached. For example, a stored about text of 42
        // characters shows 42 of 300, and a null text shows 0.
        view.updateWordCount(if (about != null) about.length else 0, 300)
        // Attached before the text is set on the next lines, so the setText call on aboutMe also
        // passes through the watcher.
        view.binding.aboutMe.addTextChangedListener(WordCountWatcher(view))

        view.binding.aboutMe.setText(about)
        view.binding.nickName.setText(AccountModel.getNickname())
        view.binding.dateOfBirth.setText(
            if (AccountModel.accountInfo != null && AccountModel.accountInfo!!.userInfo != null) AccountModel.accountInfo!!.userInfo!!.birthday else ""
        )
        view.binding.language.setText(language)

        val avatarUrl = AccountModel.getAvatarUrl()
        // A null or empty URL leaves the avatar view in its default state and avatarUploaded
        // false.
        if (!TextUtils.isEmpty(avatarUrl)) {
            avatarUploaded = true
            view.binding.avatar.updateState("upload_success", avatarUrl)
        }

        // The back button shows only when the intent carries "open_back_pressed" as true. If the
        // extra is missing, it defaults to false and the button is hidden.
        view.binding.back.setVisibility(
            if (activity.getIntent().getBooleanExtra(
                    "open_back_pressed",
                    false
                )
            ) View.VISIBLE else View.GONE
        )

        ApiService.fetchUserInfo(object : Callback<BaseResponse<List<String>>>() {
            override fun onSuccess(baseResponse: BaseResponse<List<String>>?) {
                // Ignores a null reply, a non-zero code, or missing data.
                if (baseResponse == null || baseResponse.code != 0 || baseResponse.data == null) {
                    return
                }
                serverItems = baseResponse.data
            }

            override fun onError(throwable: Throwable) {
            }
        })

        // The loaded photo and video lists fill the two grids.
        MediaUpload.getPhotoUploadSuccessList(AccountModel.mediaList) { list ->
            MediaListCallback2(this, 0).onReceiveValue(list)
        }
        MediaUpload.getVideoUploadSuccessList(AccountModel.mediaList) { list ->
            MediaListCallback2(this, 1).onReceiveValue(list)
        }

        if (view != null) {
            view.binding.avatar.uploadCallback = object : AvatarUploadView.UploadCallback {
                override fun onUploadStart() {
                }

                // The storage upload is done at this point. Its URL is sent to the server as the
                // new avatar, and a null URL is sent as an empty string.
                override fun onUploadSuccess(filePath: String?, url: String?) {
                    ApiService.updateAvatar(
                        url.orEmpty(),
                        object : Callback<BaseResponse<UpdateMediaResult>>() {
                            override fun onSuccess(baseResponse: BaseResponse<UpdateMediaResult>?) {
                                AndroidSchedulers.mainThread().scheduleDirect {
                                    // Runs on the main thread, so the flag is written there, and
                                    // only for code 0.
                                    if (baseResponse != null && baseResponse.code == 0) {
                                        avatarUploaded = true
                                    }
                                }
                                // Refreshes the local account whatever the response code,
                                // straight away on the callback's thread.
                                AccountModel.updateAccountInfo(false, null)
                            }

                            override fun onError(throwable: Throwable) {
                                AndroidSchedulers.mainThread().scheduleDirect {
                                    // Puts back the avatar stored on the account, if any, so the
                                    // view does not keep showing the image the server refused.
                                    val oldAvatarUrl = AccountModel.getAvatarUrl()
                                    if (!TextUtils.isEmpty(oldAvatarUrl)) {
                                        view?.binding?.avatar?.updateState("upload_success", oldAvatarUrl)
                                    }
                                    Toast.makeText(activity, throwable.message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        },
                        null
                    )
                }

                override fun onUploadFailed() {
                }
            }
        }
    }

}
