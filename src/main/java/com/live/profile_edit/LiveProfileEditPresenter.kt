/*
 * Runs a profile-edit screen. The init block fills the view from the cached account, the
 * extra-info model and the launching intent. It also starts async fetches for the country and the
 * language list, and wires up avatar uploads. onSaveClick reads the fields back and checks them in
 * a fixed order, stopping at the first failure with a toast. It then sends the save request
 * directly, or first asks for a guild through a dialog. On success,
 * tryFetchAccountAndCloseActivity refreshes the account, records a country change under a per-user
 * preference key and finishes the activity.
 */
package com.live.profile_edit

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.live.web.AnchorLiveApiService
import com.mingu.live.R
import com.fensara.live.app.AppConfig
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.entity.Media
import com.fensara.live.biz.live.UserIPCountry
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.biz.login.anchor.JoinAnAgencyDialog
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccessful
import com.uc.common.util.os.ApplicationContext
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.Calendar
import java.util.regex.Pattern
import kotlin.random.Random

/**
 * The activity and view are nullable public vars so that callbacks and listener objects given this
 * presenter can reach them and check them before use.
 */
class LiveProfileEditPresenter(fa: FragmentActivity, view: Contract.View) : Contract.Presenter {

    /**
     * Each failed check shows one toast and returns, so only the first problem is reported.
     * Nothing is sent until avatarSet is true, which init sets from a cached avatar URL and the
     * upload callback sets after a successful avatar update.
     */
    override fun onSaveClick() {
        if (!avatarSet) {
            // 需要图片上传之后,才能进入此处
            ToastUtils.showToast(StringsHelper.get("avatar_empty_tips"))
            return
        }
        // 获取用户上传的照片
        val photos = contractView!!.gender
        val isVip = AccountModel.isVip()
        if (isVip) {
            // 如果是vip用户,需要限定自己的照片个数
            if (photos < MpkMediaUpload.FREE_PHOTO_COUNT_MIN) {
                var text = StringsHelper.get("free_photos_not_enough_tips")
                // The {minCount} placeholder in the localized text is replaced with the minimum,
                // so a minimum of 3 would show the digit 3 in the toast.
                text = text.replace("{minCount}", MpkMediaUpload.FREE_PHOTO_COUNT_MIN.toString())
                ToastUtils.showToast(text)
                return
            }
        }

        // 获取用户填写的昵称
        val nickname = contractView!!.nickname?.trim { it <= ' ' }?.toString() ?: ""
        if (nickname.isEmpty()) {
            ToastUtils.showToast(StringsHelper.get("nickname_empty_tips"))
            return
        }
        // country is the value passed to onPhotoSelected, and a null or empty one skips this
        // check. Once tryFetchAccountAndCloseActivity has stored 1 under countryCountKey, any
        // later save with a picked country is refused for this user.
        if (!TextUtils.isEmpty(country)) {
            // 显示国家不为空，国家信息变更过一次，就不能再修改了
            val changeCount = SharedPreferenceUtil.getInt(countryCountKey, 0)
            if (changeCount > 0) {
                ToastUtils.showToast(StringsHelper.get("country_modify_limit"))
                return
            }
        }

        // 获取用户设置的生日日期
        val dateString = contractView!!.avatarUrl?.trim { it <= ' ' }?.toString()
        if (dateString.isNullOrEmpty()) {
            ToastUtils.showToast(StringsHelper.get("birthday_empty_tips"))
            return
        }

        // 获取用户选择的语言
        val signature = contractView!!.language?.trim { it <= ' ' }?.toString()
        if (signature.isNullOrEmpty()) {
            ToastUtils.showToast(StringsHelper.get("language_empty_tips"))
            return
        }

        // 获取用户选择的第二语言
        val introduction = contractView!!.location?.trim { it <= ' ' }?.toString()

        // 获取用户填写的WhatsApp
        val whatsApp = contractView!!.signature?.trim { it <= ' ' }?.toString()
        if (whatsApp.isNullOrEmpty()) {
            ToastUtils.showToast(StringsHelper.get("live_profile_whatsapp_empty_tips"))
            return
        }

        // 获取用户填写的邮箱
        val email = contractView!!.intro?.trim { it <= ' ' }?.toString()
        if (email.isNullOrEmpty()) {
            ToastUtils.showToast(StringsHelper.get("live_profile_email_empty_tips"))
            return
        }
        val regEx = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"
        if (email.isNotEmpty() && !Pattern.matches(regEx, email)) {
            ToastUtils.showToast(StringsHelper.get("live_profile_edit_illegal_email_tips"))
            return
        }
        val job =
            contractView!!.job?.trim { it <= ' ' }?.toString() ?: ""
        // Length is counted after trimming, so 14 characters padded with spaces still fail. Only
        // the length is checked here.
        if (job.length < 15) {
            ToastUtils.showToast("About me no less than 15 characters, and no call or gift related words allowed")
            return
        }
        //选公会
        val gender = AccountModel.getCurrentAccount()?.userInfo?.gender
        // A missing account or a null popGuild counts as false, which takes the direct-save
        // branch.
        val popGuild = AccountModel.getCurrentAccount()?.popGuild == true
        if (popGuild) {
            // When activity is null the let block is skipped, so no dialog opens and no request is
            // made.
            activity?.let {
                //保存信息接口，加上公会id
                val joinAnAgencyDialog = JoinAnAgencyDialog()
                // The save runs only if the dialog calls onGuildSelected. The arguments it
                // captures are the values already checked above, not re-read from the view.
                joinAnAgencyDialog.onGuildSelected = { guildId ->
                    val args = SaveBroadcasterInfoArgs(
                        job,
                        dateString,
                        country,
                        email,
                        signature,
                        gender,
                        nickname,
                        introduction,
                        whatsApp,
                        country,
                        guildId
                    )
                    saveBroadcasterInfo(args)
                }
                joinAnAgencyDialog.show(it.supportFragmentManager, "JoinAnAgencyDialog")
            }
        } else {
            // country fills both the third and the tenth argument. Without a guild, the last
            // argument is null.
            val args = SaveBroadcasterInfoArgs(
                job,
                dateString,
                country,
                email,
                signature,
                gender,
                nickname,
                introduction,
                whatsApp,
                country,
                null
            )
            saveBroadcasterInfo(args)
        }
    }

    /**
     * A null activity gives null == true, which is false, so callbacks arriving after the screen
     * closes do nothing.
     */
    fun isActivityAlive(): Boolean {
        return activity?.let { !it.isFinishing && !it.isDestroyed } == true
    }

    /**
     * oldCountry is captured before the request so that tryFetchAccountAndCloseActivity can
     * compare it with the account value fetched after the save.
     */
    fun saveBroadcasterInfo(args: SaveBroadcasterInfoArgs) {
        // 扔到主线程处理数据
        val loading = LoadingDialog(activity)
        loading.show()
        val oldCountry = AccountModel.getInstance().country
        val callback = object : Callback<Any?>() {

            // Results go through scheduleDirect so that dialog and toast work happen on the main
            // thread. Only code 0 counts as success, and a null response is treated as a failure.
            override fun onSuccess(data: Any?) {
                val response = data as BaseResponse<*>?
                AndroidSchedulers.mainThread().scheduleDirect {
                    if (isActivityAlive()) {
                        loading.dismiss()
                        if (response?.code == 0) {
                            tryFetchAccountAndCloseActivity(oldCountry)
                        } else {
                            ToastUtils.showToast("Upload Failed.")
                        }
                    }
                }
            }

            // A throwable without a message produces an empty toast.
            override fun onFailure(throwable: Throwable) {
                AndroidSchedulers.mainThread().scheduleDirect {
                    if (isActivityAlive()) {
                        loading.dismiss()
                        ToastUtils.showToast(throwable.message ?: "")
                    }
                }
            }
        }
        AnchorLiveApiService.getInstance().saveBroadcasterInfo(args, callback)
    }

    /**
     * The cached account is refreshed before the activity closes, and the country comparison needs
     * that fresh value.
     */
    fun tryFetchAccountAndCloseActivity(oldCountry: String?) {
        AccountModel.getInstance().updateAccountInfo(false, object : Callback<Any?>() {

            override fun onSuccess(data: Any?) {
                data as AccountInfo?
                // 国家信息有变化时记录一次修改
                if (oldCountry != AccountModel.getInstance().country) {
                    SharedPreferenceUtil.putInt(countryCountKey, 1)
                }
                // The message is read into a local before posting, so the posted block uses only
                // that local and isActivityAlive.
                val message = uploadSuccessMessage
                AndroidSchedulers.mainThread().scheduleDirect {
                    ToastUtils.showToast(message)
                    if (isActivityAlive()) activity?.finish()
                }
            }

            // The save request itself already returned code 0 at this point. The activity still
            // finishes, showing the failure toast.
            override fun onFailure(throwable: Throwable) {
                AndroidSchedulers.mainThread().scheduleDirect {
                    ToastUtils.showToast("Upload Failed.")
                    if (isActivityAlive()) activity?.finish()
                }
            }
        })
    }

    /**
     * Only the year, month and day columns are enabled, through the first three setType flags.
     * With current year Y, the range runs from today's month and day in Y-80 to the same day in
     * Y-19, and the picker opens on the latest date.
     */
    override fun onBackClick() {
        // 时间选择器
        val startDate = Calendar.getInstance()
        startDate[Calendar.YEAR] = startDate[Calendar.YEAR] - 80
        val endDate = Calendar.getInstance()
        endDate[Calendar.YEAR] = endDate[Calendar.YEAR] - 19

        // The listener receives this presenter so the chosen value can be handed back to it.
        val listener = PickerSelectListener(this)
        val builder = TimePickerBuilder(activity, listener)
        builder.setType(booleanArrayOf(true, true, true, false, false, false))
        builder.setLabel("", "", "", "", "", "")
        builder.setDate(endDate)
        // Outside taps don't dismiss the picker, so it closes only through confirm or cancel.
        builder.setOutSideCancelable(false)
        builder.isDialog(true)
        builder.setRangDate(startDate, endDate)
        builder.setItemVisibleCount(7)
        builder.setLineSpacingMultiplier(2F)
        builder.setSubmitText(ApplicationContext.get().getString(R.string.confirm))
        builder.setSubmitColor(
            ContextCompat.getColor(ApplicationContext.get(), R.color.appPrimaryColor)
        )
        builder.setCancelText(ApplicationContext.get().getString(R.string.cancel))
        builder.setBgColor(ContextCompat.getColor(ApplicationContext.get(), R.color.transparent))
        builder.setTextColorCenter(
            ContextCompat.getColor(
                ApplicationContext.get(),
                R.color.gray_50
            )
        )
        val timePicker = builder.build()
        timePicker.show()
    }

    /**
     * Returns without showing anything until the language list has loaded. The local copy lets the
     * null check smart-cast for setPicker.
     */
    override fun loadProfile() {
        val languageOptions: List<String>? = languageOptions
        if (languageOptions == null) {
            return
        }
        val listener = PickerSelectListener(this)
        val builder = OptionsPickerBuilder(activity, listener)
        builder.setItemVisibleCount(5)
        builder.setOutSideCancelable(false)
        builder.isDialog(true)
        builder.setItemVisibleCount(7)
        builder.setLineSpacingMultiplier(2F)
        builder.setSubmitText(ApplicationContext.get().getString(R.string.confirm))
        builder.setSubmitColor(
            ContextCompat.getColor(ApplicationContext.get(), R.color.appPrimaryColor)
        )
        builder.setCancelText(ApplicationContext.get().getString(R.string.cancel))
        builder.setBgColor(ContextCompat.getColor(ApplicationContext.get(), R.color.transparent))
        builder.setTextColorCenter(
            ContextCompat.getColor(
                ApplicationContext.get(),
                R.color.gray_50
            )
        )
        val pvCustomOptions = builder.build<String>()
        pvCustomOptions.setPicker(languageOptions)
        pvCustomOptions.show()
    }

    /**
     * The options are copied into a new list and a "none" entry is appended last, so the shared
     * languageOptions list is never changed. The listener gets that same list, whose indices match
     * the picker rows.
     */
    override fun refreshMedia() {
        if (languageOptions == null) {
            return
        }
        val secondLanguages: MutableList<String> = ArrayList()
        secondLanguages.addAll(languageOptions!!)
        secondLanguages.add(StringsHelper.get("live_profile_edit_second_language_none"))
        val listener = OptionsPickerListener(secondLanguages, this)
        val builder = OptionsPickerBuilder(activity, listener)
        builder.setItemVisibleCount(5)
        builder.setOutSideCancelable(false)
        builder.isDialog(true)
        builder.setItemVisibleCount(7)
        builder.setLineSpacingMultiplier(2F)
        builder.setSubmitText(ApplicationContext.get().getString(R.string.confirm))
        builder.setSubmitColor(
            ContextCompat.getColor(ApplicationContext.get(), R.color.appPrimaryColor)
        )
        builder.setCancelText(ApplicationContext.get().getString(R.string.cancel))
        builder.setBgColor(ContextCompat.getColor(ApplicationContext.get(), R.color.transparent))
        builder.setTextColorCenter(
            ContextCompat.getColor(
                ApplicationContext.get(),
                R.color.gray_50
            )
        )
        val pvCustomOptions = builder.build<String>()
        pvCustomOptions.setPicker(secondLanguages)
        pvCustomOptions.show()
    }

    /**
     * The argument is stored as country, which onSaveClick reads for the change-limit check and
     * for both country arguments.
     */
    override fun onPhotoSelected(date: String?) {
        country = date
    }

    var activity: FragmentActivity? = fa
    var contractView: Contract.View? = view
    /**
     * Stays null until getLanguageOptions returns code 0 with data. Until then both language
     * pickers return without showing anything.
     */
    var languageOptions: List<String>? = null
    /**
     * This flag is the first gate in onSaveClick.
     */
    var avatarSet = false
    /**
     * Set only by onPhotoSelected. loadCountry displays a country but never assigns it here.
     */
    var country: String? = null

    /**
     * Shows the cached country, or asks the server for one by IP. Only onSuccess is overridden,
     * and the fetched name goes to showCountry without being stored in country.
     */
    private fun loadCountry() {
        val savedCountry = AccountModel.getInstance().country
        if (savedCountry.isNullOrEmpty()) {
            // 本地没有国家信息时,通过IP获取
            AnchorLiveApiService.getInstance().getIpCountry(object : Callback<Any?>() {
                override fun onSuccess(data: Any?) {
                    val response = data as BaseResponse<UserIPCountry>?
                    if (response.isSuccessful()) {
                        contractView?.showCountry(response?.data?.name ?: "")
                    }
                }
            })
        } else contractView?.showCountry(savedCountry)
    }


    val uploadSuccessMessage = "Upload Success."

    /**
     * Including userId makes the change limit per account. The key is built once at construction.
     */
    val countryCountKey = "save_country_count_" + AccountModel.getInstance().userId

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block sees
     * activity, contractView and the key already set. Moving it above them would leave those
     * fields null while it runs.
     */
    init {
        (view as LiveProfileEditView).setMaxInputLength(30)
        contractView!!.setNicknameInputMaxLength(300)

        // 界面初始化信息设置
        val accountModel = AccountModel.getInstance()
        // 获取用户的个人简介
        var profile: String? = accountModel.about
        // An empty or missing about text is replaced by a random entry from the default string
        // array. Array.random throws if that array is empty.
        if (profile.isNullOrEmpty()) {
            val profileArray =
                fa.resources.getStringArray(R.array.live_profile_about_me_default)
            val random = Random
            profile = profileArray.random(random)
        }
        // 显示用户的简介信息
        contractView!!.showDate(profile?.length ?: 0, 300)
        contractView!!.showProgress(300)

        // 显示个人简介
        contractView!!.showBirthday(profile)

        var signature = accountModel.name
        contractView!!.showIntro(signature)

        val intent = fa.intent
        val isFirstUpload = intent.getBooleanExtra("first_upload", false)
        val location = accountModel.birthday
        contractView!!.showJob(location)

        // 是否可以进行保存操作
        val firstUpload = fa.intent.getBooleanExtra("first_upload", false)
        // Saving is enabled only when the screen was opened with first_upload set to true.
        contractView!!.setSaveEnabled(firstUpload)

        // 显示用户的语言
        signature = accountModel.language
        // Defaults are filled in only on a first upload. Otherwise an empty language stays empty
        // and fails the save check.
        if (signature.isNullOrEmpty() && isFirstUpload) {
            signature = "Hindi"
        }
        contractView!!.showSignature(signature)

        // 显示第二语言
        val minusSecondLanguage =
            LiveUserExtraInfoModel.extraInfo?.secondLanguage
        var extraSecondLanguage = minusSecondLanguage
        if (extraSecondLanguage.isNullOrEmpty() && isFirstUpload) {
            extraSecondLanguage = "English"
        }
        contractView!!.showHobby(extraSecondLanguage)

        val wechat = AccountModel.getCurrentAccount()?.userInfo?.whatsApp
        contractView!!.showSchool(wechat)

        // 显示邮箱
        val email = AccountModel.getCurrentAccount()?.userInfo?.email
        contractView!!.showNickname(email)

        // 设置头像图像的显示样式
        val mediaUrl = accountModel.avatarUrl
        // Any non-empty cached URL marks the avatar as set, so a returning user can save without
        // uploading again.
        if (!TextUtils.isEmpty(mediaUrl)) {
            avatarSet = true
            contractView!!.showLocation(
                mediaUrl,
                accountModel.isAvatarViolate()
            )
        }

        val openBackPressed = fa.intent.getBooleanExtra("open_back_pressed", false)
        contractView!!.showLoading(openBackPressed)

        // 展示标题
        val title = fa.intent.getStringExtra("title")
        contractView!!.showAvatar(title)
        // The country lookup and the language fetch both run asynchronously, and nothing below
        // waits for them.
        loadCountry()
        val callback = object : Callback<Any?>() {
            override fun onSuccess(data: Any?) {
                val response = data as BaseResponse<List<String>>?
                if (response?.code == 0 && response.data != null) {
                    // Left null on any non-zero code or missing data, which keeps the pickers
                    // disabled.
                    languageOptions = response.data
                }
            }
        }
        ApiService.getInstance().getLanguageOptions(callback)
        val mediaList: List<Media>? = accountModel.mediaList
        // Photos reach the view through the callback, not as a return value.
        MpkMediaUpload.getPhotoUploadSuccessList(mediaList) { photos ->
            contractView?.showMyPhotos(photos)
        }
        val photoView = contractView?.avatarUploadView
        photoView?.setAddButtonVisible(false)
        photoView?.showEditIcon = true
        photoView?.photoUrl = accountModel.avatarUrl
        photoView?.deleteListener = PickerSelectListener(this)
        photoView?.uploadCallback = object : PhotoUploadView.UploadCallback {
            override fun onUploaded(
                view: View,
                localPath: String,
                ossFilename: String,
                uploadId: Int
            ) {
                // The uploaded ossFilename is sent as the new avatar. avatarSet turns true on the
                // main thread only for code 0, while the local account refresh runs whatever the
                // code.
                ApiService.updateAvatar(ossFilename, object : Callback<Any?>() {

                    override fun onSuccess(data: Any?) {
                        val response = data as BaseResponse<*>?
                        AndroidSchedulers.mainThread().scheduleDirect {
                            if (response?.code == 0) avatarSet = true
                        }
                        //更新本地缓存
                        AccountModel.getInstance().updateAccountInfo(false, null)
                    }

                    override fun onFailure(throwable: Throwable) {
                        // A failed avatar update leaves avatarSet unchanged, so saving stays
                        // blocked if no avatar was cached.
                        ToastUtils.showToast(throwable.message ?: "")
                    }
                })
            }

            // The remaining upload events are ignored; only onUploaded affects state.
            override fun onImageSelected(path: String) {}
            override fun onImageReady(path: String) {}
            override fun onError() {}
        }
    }

}
