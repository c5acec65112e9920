package com.fensara.live.biz.live.personal

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.lifecycle.ViewModelProvider
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.mingu.live.R
import com.galderen.base.widget.setOnDebouncedClickListener
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.usercenter.profile.tool.FiledSelectorActivityOption
import com.fensara.live.biz.live.UserProfileImg
import com.fensara.live.biz.live.popup.common.ConfirmDialog
import com.fensara.live.databinding.MingliveActivityPersonalProfileBinding
import com.fensara.live.dialogs.select_country.SelectCountryDialog
import com.fensara.live.network.ApiService
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.dp
import com.uc.common.util.os.ApplicationContext
import java.util.Calendar

@Route(path = "/anchor/profile")
class PersonalProfileActivity : BaseActivity() {

    lateinit var binding: MingliveActivityPersonalProfileBinding
    lateinit var option: FiledSelectorActivityOption
    /**
     * Created lazily on first use, so the view model is only obtained once the activity exists;
     * every observer and click handler below shares this one instance.
     */
    private val profileVM by lazy {
        ViewModelProvider(this)[ProfileVM::class.java]
    }

    private val imgAdapter by lazy { createImgAdapter() }

    private fun createImgAdapter(): PersonalImgAdapter {
        // The first callback asks the view model to take a photo for the tapped slot index; the
        // second clears a slot, and it reads imgAdapter from inside the lazy initializer, which
        // works only because the lambda runs later, after the adapter exists.
        return PersonalImgAdapter(this@PersonalProfileActivity, {
            profileVM.takeProfilePhoto(this@PersonalProfileActivity, it)
        }, { index: Int ->
            // Clear the slot and move empty slots to the end
            val list = imgAdapter.items
            list[index] = null
            if (list.size > 1) {
                // Empty slots sort as Int.MAX_VALUE, so they move to the end while filled ones
                // keep their sort order; for example [a(0), b(1), c(2), null] with index 1 removed
                // becomes [a, c, null, null].
                list.sortBy { it?.sort ?: Int.MAX_VALUE }
            }
            imgAdapter.notifyDataSetChanged()
            // Marks the album as edited so leaving the screen asks about saving even when the text
            // fields are unchanged.
            profileVM.imagesChanged = true
            updateImageCount()
        })
    }

    private fun showLanguagePicker(isDefault: Boolean) {
        // A true isDefault comes from the languages observer after the list has loaded, so the
        // cached value is used directly; a click passes false.
        var list = if (isDefault) {
            profileVM.languages.value
        } else {
            if (profileVM.languages.value.isNullOrEmpty()) {
                // When nothing is cached, the list is requested and this call shows nothing; the
                // languages observer reopens the picker with true once the callback delivers data.
                ApiService.requestLanguageList(
                    LanguageDataCallback(profileVM)
                )
                null
            } else {
                profileVM.languages.value
            }
        }

        // Returns without a picker while the list is still loading or came back empty.
        if (list.isNullOrEmpty()) {
            return
        }
        // Reuses the single selector created in onCreate, so onCreate must run before this; the
        // title, data, current value and selection handler are replaced on every call.
        option.filedBean.title = StringsHelper.getString("lang")
        option.filedBean.items = list
        option.filedBean.defaultValue = profileVM.language
        option.onResultListener = {
            this.profileVM.language = it
            this@PersonalProfileActivity.binding.tvLanguage.setText(it)
        }
        option.launchIntent.putExtra("filed_bean", option.filedBean)
        option.launcher.launch(option.launchIntent)
    }

    fun updateImageCount() {
        // Counts only non-null slots; with two images in six slots the hint is formatted with 2.
        val existCount = imgAdapter.items.filterNotNull().size
        val formatString = String.format(StringsHelper.getString("profile_img_count"), existCount)
        binding.avatarHint.text =
            highlightSubstring(existCount.toString(), formatString)
    }

    override fun onBackPressed() {
        val nickName = this.binding.nickNameInput.text.toString()
        val about = this.binding.etAboutMe.text.toString()
        val birthday = this.binding.tvBirthday.text.toString()
        val country = this.binding.tvCountry.text.toString()
        val accountModel = AccountModel
        // The screen counts as changed if any text field differs from the saved account or any
        // image was added or removed; a null saved about is compared as an empty string.
        val isChanged = !(TextUtils.equals(accountModel.nickname, nickName)
                && TextUtils.equals(accountModel.about ?: "", about)
                && TextUtils.equals(birthday, accountModel.birthday)
                && TextUtils.equals(profileVM.language, accountModel.language)
                && TextUtils.equals(country, accountModel.country)
                && !profileVM.imagesChanged)
        if (isChanged) {
            val isNoUpload: Boolean = true
            ConfirmDialog(
                this,
                StringsHelper.getString("profile_exit_hint"), "",
                isNoUpload) { it ->
                if (it) {
                    // The flag tells the saveResult observer to close the screen once the save
                    // succeeds, rather than finishing here before the result arrives.
                    profileVM.finishAfterSave = true
                    // A non-empty return value is a message shown to the user, and the activity
                    // stays open.
                    val result = profileVM.saveUserInfo(
                        about,
                        nickName,
                        birthday,
                        country,
                        imgAdapter.items.filterNotNull()
                    )
                    if (!result.isNullOrEmpty()) {
                        ToastUtils.showToast(result)
                    }
                } else {
                    // Declining the save leaves through the normal back path, dropping the edits.
                    super.onBackPressed()
                }
            }.show()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflateMin = R.layout.minglive_activity_personal_profile
        // binding must be assigned before updateImageCount, updateAboutMeCount or any listener
        // runs, since all of them read it.
        val inflate = DataBindingUtil.setContentView<MingliveActivityPersonalProfileBinding>(this, inflateMin)
        this.binding = inflate
        option = FiledSelectorActivityOption(this)
        val recyclerView = this.binding.imageList
        recyclerView.run {
            // Three columns, so the six album slots form two rows.
            layoutManager = GridLayoutManager(this@PersonalProfileActivity, 3)
            adapter = imgAdapter
        }
        val accountModel = AccountModel
        // Always show exactly 6 slots, sorted, padded with empty ones
        val albums: List<UserProfileImg?> =
            AccountModel.currentAccount?.userInfo?.userAlbumDataList?.let {
                // Pads or trims the saved album to exactly six slots: four images give four sorted
                // entries plus two nulls, eight keep the first six by sort, and no album gives six
                // nulls.
                val sorted = it.sortedBy { ob -> ob?.sort ?: Int.MAX_VALUE }
                if (sorted.size < 6) {
                    ArrayList<UserProfileImg?>().apply {
                        addAll(sorted)
                        addAll(arrayOfNulls<UserProfileImg>(6 - sorted.size).toMutableList())
                    }
                } else if (sorted.size > 6) {
                    sorted.subList(0, 6)
                } else {
                    sorted
                }
            }
                ?: arrayOfNulls<UserProfileImg>(6).toMutableList()
        imgAdapter.setData(albums)
        val itemDecoration = GridDecorator(16.dp.toInt(), 10.dp.toInt())
        this.binding.etAboutMe.setText(accountModel.about)
        this.binding.nickNameInput.setText(accountModel.nickname)
        this.binding.ivAvatar.setUserId(accountModel.userId)
        this.binding.ivAvatar.setAvatarUrl(accountModel.avatarUrl)
        this.binding.tvLanguage.setText(accountModel.language)
        this.binding.tvBirthday.setText(accountModel.birthday)
        this.binding.tvCountry.setText(accountModel.country)
        recyclerView.addItemDecoration(itemDecoration)
        updateImageCount()
        updateAboutMeCount()

        profileVM.uploadResult.observe(this, { result ->
            if (!result.isSuccess) {
                ToastUtils.showToast("Upload failed.")
                return@observe
            }
            // A negative index marks an avatar upload, which updates only the avatar view and does
            // not touch the album state.
            if (result.index < 0) {
                binding.ivAvatar.setAvatarUrl(result.path)
                return@observe
            }
            profileVM.imagesChanged = true
            val image = (imgAdapter.getItem(result.index) as UserProfileImg?)
            // Filling an empty slot creates a new image with the slot index and raises the count;
            // replacing an existing image changes its paths in place and leaves the count as it
            // is.
            if (image == null) {
                imgAdapter.items[result.index] =
                    UserProfileImg(result.path, result.index, result.localPath, null, "")
                this.updateImageCount()
            } else {
                image.path = result.path
                image.localPath = result.localPath
            }
            imgAdapter.notifyItemChanged(result.index)
        })
        var skipCachedLanguages = profileVM.languages.value != null
        profileVM.languages.observe(this, {
            if (skipCachedLanguages) {
                skipCachedLanguages = false
                return@observe
            }
            this.showLanguagePicker(true)
        })
        profileVM.saveResult.observe(this, { result ->
            if (result) {
                profileVM.imagesChanged = false
            }
            ToastUtils.showToast(StringsHelper.getString(if (result) "success" else "error"))
            // Closes only when the save succeeded and was started from the back-press dialog; a
            // save from the submit button keeps the screen open.
            if (result && profileVM.finishAfterSave) {
                this.finish()
            }
        })
        binding.btnBack.setOnDebouncedClickListener {
            this.onBackPressed()
        }
        this.binding.etAboutMe.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Updates the counter after every edit, including the text loaded in onCreate.
                updateAboutMeCount()
            }
        })
        binding.tvLanguage.setOnDebouncedClickListener {
            showLanguagePicker(false)
        }

        binding.tvBirthday.setOnDebouncedClickListener {
            val timePickerListener = PersonalProfileDateListener(this)
            val pvCustomTime = TimePickerBuilder(this, timePickerListener)
            val bl = booleanArrayOf(true, true, true, false, false, false)
            pvCustomTime.setType(bl)
            pvCustomTime.setLabel("", "", "", "", "", "")
            val calendar = Calendar.getInstance()
            // Both calendars are created at the current time; the end date passed alongside null
            // comes from a new instance.
            pvCustomTime.setDate(calendar)
            val endDate = Calendar.getInstance()
            pvCustomTime.setRangDate(null, endDate)
            pvCustomTime.isCyclic(false)
            pvCustomTime.isAlphaGradient(true)
            pvCustomTime.setItemVisibleCount(7)
            pvCustomTime.setLineSpacingMultiplier(2.0f)
            pvCustomTime.setBgColor(Color.WHITE)
            pvCustomTime.setSubmitText(StringsHelper.getString("confirm"))
            val highlightColor = ContextCompat.getColor(ApplicationContext.getContext(), R.color.color_FF4290)
            pvCustomTime.setSubmitColor(highlightColor)
            pvCustomTime.setCancelText(StringsHelper.getString("cancel"))
            val darkTextColor = this.getColor(R.color.color_333333)
            pvCustomTime.setTextColorCenter(darkTextColor)
            val greyColor = Color.parseColor("#C2C2C5")
            pvCustomTime.setTextColorOut(greyColor)
            val darkColor = ContextCompat.getColor(ApplicationContext.getContext(), R.color.color_333333)
            pvCustomTime.setCancelColor(darkColor)
            // The builder is configured through the property writes above and then built, so those
            // writes must happen before this call.
            val pvTime = pvCustomTime.build()
            pvTime.show()
        }
        binding.tvCountry.setOnDebouncedClickListener {
            val dialog = SelectCountryDialog()
            dialog.showDialog(
                supportFragmentManager,
                binding.tvCountry.text.toString()
            ) {
                // The label shows the chosen country's en field, and that text is what back-press
                // compares and submit sends.
                binding.tvCountry.setText(it.en)
            }
        }

        binding.btnSubmit.setOnDebouncedClickListener {
            // Submits the same fields as the back-press save, but leaves finishAfterSave
            // untouched.
            val message = profileVM.saveUserInfo(
                binding.etAboutMe.text.toString(),
                binding.nickNameInput.text.toString(),
                binding.tvBirthday.text.toString(),
                binding.tvCountry.text.toString(),
                imgAdapter.items.filterNotNull()
            )
            if (!message.isNullOrEmpty()) {
                ToastUtils.showToast(message)
            }
        }
        binding.ivAvatar.setOnDebouncedClickListener {
            profileVM.takePhoto(this)
        }
    }

    private fun updateAboutMeCount() {
        // The label shows the typed length over 300; twelve characters give "12/300".
        val length = binding.etAboutMe.length()
        val text = "$length/300"
        binding.aboutMeCountText.text = this.highlightSubstring(length.toString(), text)
    }

    private fun highlightSubstring(highlight: String, text: String): SpannableString {
        // Only the first occurrence is coloured; the count always opens the about-me label, and in
        // the image hint it is whichever match comes first in the formatted text.
        val start = text.indexOf(highlight)
        val spannable = SpannableString(text)
        // A missing substring returns the text with no colour.
        if (start < 0) {
            return spannable
        }
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFF4290")),
            start,
            highlight.length + start,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The pick result is routed to the avatar uploader or the album uploader depending on
        // which flow was started, and a null uploader means the result is ignored.
        if (profileVM.isPickingImage) {
            profileVM.fileUploader?.onActivityResult(requestCode, data, profileVM.createAvatarRequestFile())
            return
        }
        profileVM.ossUploader?.onActivityResult(requestCode, data, profileVM.createPhotoRequestFile())
    }

}
