/*
 * Builds the profile edit screen as the view side of a Contract, inflating
 * ActivityLiveAnchorProfileBinding in init and wiring its clicks, touches and pickers to
 * PhotoActionListener, ProfileEditClickListener, IntroductionTouchListener and the presenter. The
 * presenter pushes values in through the show methods and reads edits back through the get
 * methods. The show and get methods are paired by widget rather than by name, so each getter
 * returns whatever the show method writing that widget last set. The photo grid adapter is created
 * on the first showMyPhotos call and reused afterwards, and getGender depends on it existing.
 */
package com.live.profile_edit

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.webkit.ValueCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.TimePickerView
import com.live.profile_edit.adapter.AvatarExampleAdapter
import com.live.profile_edit.adapter.UserPhotoEditAdapter
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedClickListener
import com.fensara.live.app.AppConfig
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.liv.translation.TranslationManager
import com.fensara.live.databinding.ActivityLiveAnchorProfileBinding
import com.fensara.live.dialogs.select_country.SelectCountryDialog
import com.fensara.live.strings.StringsHelper
import com.uc.common.util.os.ApplicationContext
import java.util.Calendar

/**
 * The constructor parameter shadows the activity field, so code in init before the field
 * assignment uses the parameter directly.
 */
class LiveProfileEditView(activity: FragmentActivity) : Contract.View {
    /**
     * Nullable so callbacks such as the country picker can guard with ?.; it is filled from the
     * constructor argument partway through init.
     */
    @JvmField
    var activity: FragmentActivity? = null
    /**
     * Not assigned in this class; a country pick reaches the presenter only once this is non-null.
     */
    @JvmField
    var presenter: Contract.Presenter? = null
    /**
     * Stays null until the first showMyPhotos, and getGender returns 0 while it is null.
     */
    @JvmField
    var photoAdapter: UserPhotoEditAdapter? = null
    @JvmField
    var avatarView: PhotoUploadView? = null
    /**
     * Assigned as the first step of init, so every listener and show method can rely on it.
     */
    lateinit var binding: ActivityLiveAnchorProfileBinding

    init {
        binding = ActivityLiveAnchorProfileBinding.inflate(activity.layoutInflater)
        // Everything in this block runs only when AppConfig.isMingu() is true; otherwise the
        // example grids get no adapters and the labels keep the text the layout gives them.
        if (AppConfig.isMingu()) {
            // Three columns, so each list of three examples fills exactly one row.
            binding.avatarExampleBinding.correctList.layoutManager = GridLayoutManager(
                activity, 3
            )
            val correctAvatarExamples = arrayListOf(
                AvatarExample(R.drawable.ic_avatar_example_1, "clear picture"),
                AvatarExample(R.drawable.ic_avatar_example_2, "half body selfie"),
                AvatarExample(R.drawable.ic_avatar_example_3, "clean background"),
            )
            val wrongAvatarExamples = ArrayList<AvatarExample>()
            wrongAvatarExamples.add(
                AvatarExample(
                    R.drawable.ic_avatar_example_4,
                    "dark environment"
                )
            )
            wrongAvatarExamples.add(
                AvatarExample(
                    R.drawable.ic_avatar_example_5,
                    "mugshot"
                )
            )
            wrongAvatarExamples.add(
                AvatarExample(
                    R.drawable.ic_avatar_example_6,
                    "fake photos"
                )
            )
            binding.avatarExampleBinding.correctList.adapter =
                AvatarExampleAdapter(correctAvatarExamples)

            val secondCorrectExamples: MutableList<AvatarExample> = ArrayList()
            secondCorrectExamples.add(
                AvatarExample(R.drawable.ic_avatar_example_7, "clear picture")
            )
            secondCorrectExamples.add(
                AvatarExample(R.drawable.ic_avatar_example_8, "half body selfie")
            )
            secondCorrectExamples.add(
                AvatarExample(R.drawable.ic_avatar_example_9, "clean background")
            )
            val secondWrongExamples: MutableList<AvatarExample> = ArrayList()
            secondWrongExamples.add(
                AvatarExample(R.drawable.ic_avatar_example_10, "dark environment")
            )
            secondWrongExamples.add(
                AvatarExample(R.drawable.ic_avatar_example_11, "mugshot")
            )
            secondWrongExamples.add(
                AvatarExample(R.drawable.ic_avatar_example_12, "fake photos")
            )

            binding.avatarExampleBinding.wrongList.layoutManager = GridLayoutManager(
                activity, 3
            )
            binding.avatarExampleBinding.wrongList.adapter =
                AvatarExampleAdapter(wrongAvatarExamples)

            // The English titles show until each translation callback replaces them; a null
            // translation result clears the title.
            binding.avatarExampleBinding.correctTitle.text = "Correct example"
            binding.avatarExampleBinding.wrongTitle.text = "Error example"
            // Only the parameter's sourceText is passed to translate here.
            val correctParameter = TranslateParameter()
            correctParameter.setScene(3)
            correctParameter.setSourceText("Correct example")
            TranslationManager.getInstance().translate(
                correctParameter.sourceText,
                object : ValueCallback<String> {
                    override fun onReceiveValue(translateResult: String?) {
                        binding.avatarExampleBinding.correctTitle.text = translateResult
                    }
                })
            val wrongParameter = TranslateParameter()
            wrongParameter.setScene(3)
            wrongParameter.setSourceText("Error example")
            TranslationManager.getInstance().translate(
                wrongParameter.sourceText,
                object : ValueCallback<String> {
                    override fun onReceiveValue(translateResult: String?) {
                        binding.avatarExampleBinding.wrongTitle.text = translateResult
                    }
                })
            // The English hints are set first so the labels are never blank while translation is
            // pending.
            binding.locationLabel.text =
                "Please upload a half-length photo with a clear face, dress dignifiedly and neatly, the picture has no borders and watermarks"
            binding.signatureLabel.text =
                "Please upload album photos, which can show you in different styles. High-quality photos will attract more users to see you"


            val locationParameter = TranslateParameter()
            locationParameter.setScene(3)
            locationParameter.setSourceText(
                "Please upload a half-length photo with a clear face, dress dignifiedly and neatly, the picture has no borders and watermarks"
            )
            TranslationManager.getInstance().translate(
                locationParameter.sourceText,
                object : ValueCallback<String> {
                    override fun onReceiveValue(translateResult: String?) {
                        binding.locationLabel.text = translateResult
                    }
                })

            val premiumAvatarParameter = TranslateParameter()
            premiumAvatarParameter.setScene(3)
            premiumAvatarParameter.setSourceText(
                "Please upload a half-length photo with a clear face, Can be sexier and hotter, this avatar will be shown to premium users"
            )

            val signatureParameter = TranslateParameter()
            signatureParameter.setScene(3)
            signatureParameter.setSourceText(
                "Please upload album photos, which can show you in different styles. High-quality photos will attract more users to see you"
            )
            TranslationManager.getInstance().translate(
                signatureParameter.sourceText,
                object : ValueCallback<String> {
                    override fun onReceiveValue(translateResult: String?) {
                        binding.signatureLabel.text = translateResult
                    }
                })

            // 远程Config
            val update = DynamicConfigManager.getInstance()
                .getString("anchor_avatar_update", "1")
            val lowest = DynamicConfigManager.getInstance()
                .getInt("anchor_avatar_update_lowest_grade", 0)
            // Avatar editing is locked unless the remote flag equals "1" and the account grade is
            // at least the remote minimum. With the defaults "1" and 0, any non-negative grade
            // stays unlocked. With a flag of "1", a minimum of 3 and a grade of 2, the avatar is
            // locked.
            if (!TextUtils.equals("1", update) || AccountModel.instance.grade < lowest) {
                binding.avatar.setAddButtonVisible(false)
                val avatarUploadView = binding.avatar
                val photoBinding = avatarUploadView.binding
                // If the upload view has no binding, only the add button is hidden and the root
                // stays clickable.
                if (photoBinding != null) {
                    photoBinding.root.isClickable = false
                    photoBinding.root.isFocusable = false
                }
            }
        }

        // The photo grid stays hidden until showMyPhotos supplies data.
        binding.tagList.visibility = View.GONE
        binding.avatar.setPhoto(1)
        this.activity = activity
        // PhotoActionListener receives this view, so its callbacks can reach the binding and the
        // presenter.
        binding.avatar.uploadListener = PhotoActionListener(this)
        // The integer tells the shared ProfileEditClickListener which of the five views, 0 to 4,
        // was tapped.
        binding.emailLayout.setOnClickListener(ProfileEditClickListener(this, 0))
        binding.footerLayout.setOnClickListener(ProfileEditClickListener(this, 1))
        binding.formLayout.setOnClickListener(ProfileEditClickListener(this, 2))
        binding.nicknameInput.setOnTouchListener(IntroductionTouchListener(this))
        binding.nameLabel.setOnClickListener(ProfileEditClickListener(this, 3))
        binding.avatarContainer.setOnClickListener(ProfileEditClickListener(this, 4))
        // The dialog preselects the country currently shown. On a pick, the English name is
        // displayed and forwarded through presenter.onPhotoSelected.
        binding.tvCountry.setDebouncedClickListener {
            this.activity?.let {
                it.supportFragmentManager?.let { fragmentManager ->
                    SelectCountryDialog().showDialog(
                        fragmentManager,
                        binding.tvCountry.text.toString()
                    ) { country ->
                        binding.tvCountry.text = country.en
                        presenter?.onPhotoSelected(country.en)
                    }
                }
            }
        }
        // A new picker is built on every tap, with PhotoActionListener receiving the chosen date.
        binding.dateOfBirth.setDebouncedClickListener {
            val pickerBuilder = TimePickerBuilder(this.activity, PhotoActionListener(this))
            // The six flags follow the picker library's year, month, day, hour, minute, second
            // order, so only the date columns are shown.
            pickerBuilder.mPickerOptions.type = booleanArrayOf(true, true, true, false, false, false)
            pickerBuilder.setLabel("", "", "", "", "", "")
            // With no start bound and today as the end bound, future birth dates cannot be picked.
            pickerBuilder.setRangDate(null, Calendar.getInstance())
            val options: PickerOptions = pickerBuilder.mPickerOptions
            options.cyclic = false
            options.isAlphaGradient = true
            options.itemsVisibleCount = 7
            options.lineSpacingMultiplier = 2.0f
            options.bgColorWheel = Color.WHITE
            options.textContentConfirm = StringsHelper.getString("confirm")
            options.textColorConfirm = ContextCompat.getColor(ApplicationContext.getContext(), R.color.color_FF4290)
            options.textContentCancel = StringsHelper.getString("cancel")
            options.textColorCenter = this.activity?.getColor(R.color.color_333333) ?: Color.BLACK
            options.textColorOut = Color.parseColor("#C2C2C5")
            options.textColorCancel = ContextCompat.getColor(ApplicationContext.getContext(), R.color.color_333333)
            val pvTime: TimePickerView = pickerBuilder.build()
            // Preselect the date 18 years ago
            val cal = Calendar.getInstance()
            // Calendar.add keeps the month and day and changes only the year, clamping a Feb 29 to
            // Feb 28 when the target year has no leap day.
            cal.add(Calendar.YEAR, -18)
            pvTime.setDate(cal)
            pvTime.show()
        }
    }

    /**
     * The list must be non-null or the !! throws. The caller's list is changed in place by
     * appending one placeholder whenever it holds fewer than PHOTO_COUNT_LIMIT items, so a full
     * list gets no add slot.
     */
    override fun showMyPhotos(list: ArrayList<MpkMediaUpload>?) {
        if (list!!.size < MpkMediaUpload.PHOTO_COUNT_LIMIT) {
            list.add(MpkMediaUpload.createPlaceholder())
        }
        binding.tagList.visibility = View.VISIBLE

        // The violation notice appears when at least one item carries the violation flag.
        binding.llViolatePhoto.setVisibleOrGone(list.isNotEmpty() && list.any { it.violation })
        if (photoAdapter == null) {
            // Vertical scrolling is turned off so the four-column grid does not scroll on its own
            // inside the page.
            val layoutManger: GridLayoutManager = object : GridLayoutManager(
                activity, 4
            ) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            binding.tagList.layoutManager = layoutManger
            // Throws if activity is null, which can only happen if the field was cleared after
            // init.
            photoAdapter = UserPhotoEditAdapter(activity!!, list)
            binding.tagList.adapter = photoAdapter
            // Two separate PhotoActionListener instances serve the click-to-upload and upload
            // callbacks.
            photoAdapter!!.clickUploadListener = PhotoActionListener(this)
            photoAdapter!!.uploadListener = PhotoActionListener(this)
        } else {
            // Later calls reuse the adapter and hand it the new list, keeping the layout manager
            // and listeners.
            photoAdapter!!.updateItems(list)
        }
    }

    override fun showIntro(intro: String?) {
        // Writes addressInput, which getNickname reads back and setMaxInputLength limits.
        binding.addressInput.setText(intro)
    }

    override fun getIntro(): String? {
        // Reads bioInput, the field that showNickname fills.
        return if (binding.bioInput.text != null) {
            binding.bioInput.text.toString()
        } else null
    }

    fun setMaxInputLength(len: Int) {
        // Replaces every existing filter on addressInput with this single length limit.
        binding.addressInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(len))
    }

    override fun setNicknameInputMaxLength(len: Int) {
        // Also replaces all filters; nicknameInput is the same field that showProgress watches.
        binding.nicknameInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(len))
    }

    override fun showNickname(nickname: String?) {
        binding.bioInput.setText(nickname)
    }

    override fun getNickname(): String? {
        return if (binding.addressInput.text != null) {
            binding.addressInput.text.toString()
        } else null
    }

    override fun showBirthday(birthday: String?) {
        // nicknameInput is the field that getJob reads back.
        binding.nicknameInput.setText(birthday)
    }

    override fun showDate(selectYear: Int, selectMonth: Int) {
        // For example, 12 and 30 display as "12 / 30"; showProgress uses this for a character
        // counter.
        binding.titleText.text = "$selectYear / $selectMonth"
    }

    override fun showSignature(signature: String?) {
        // phoneLabel is the widget getLanguage reads back.
        binding.phoneLabel.text = signature
    }

    override fun getSignature(): String? {
        // Reads phoneInput, the field that showSchool fills.
        return if (binding.phoneInput.text != null) {
            binding.phoneInput.text.toString()
        } else null
    }

    override fun showHobby(hobby: String?) {
        // saveLabel is the widget getLocation reads back.
        binding.saveLabel.text = hobby
    }

    override fun getLocation(): String? {
        return if (binding.saveLabel.text != null) {
            binding.saveLabel.text.toString()
        } else null
    }

    override fun showSchool(school: String?) {
        binding.phoneInput.setText(school)
    }

    override fun showJob(job: String?) {
        // dateOfBirth is the widget getAvatarUrl reads back.
        binding.dateOfBirth.text = job
    }

    override fun getJob(): String? {
        return if (binding.nicknameInput.text != null) {
            binding.nicknameInput.text.toString()
        } else null
    }

    /**
     * Returns 0 when the adapter is missing or holds at most one item. Otherwise it counts the
     * items whose coins equal 0, so coins of [0, 5, 0] give 2.
     */
    override fun getGender(): Int {
        if (photoAdapter == null) {
            return 0
        }
        if (photoAdapter!!.itemCount <= 1) {
            return 0
        }
        return photoAdapter!!.items
            .count { it.coins == 0 }
    }

    override fun showLocation(location: String?, show: Boolean) {
        // The show flag drives both the violation row and the state passed to the avatar view.
        binding.llViolate.visibility = if (show) View.VISIBLE else View.GONE
        // A null or empty location selects "upload_before"; any other value selects
        // "upload_success" and carries the location.
        if (TextUtils.isEmpty(location)) {
            binding.avatar.showState("upload_before", null, show)
        } else {
            binding.avatar.showState("upload_success", location, show)
        }
    }

    override fun getAvatarUploadView(): PhotoUploadView {
        return binding.avatar
    }

    override fun getLanguage(): String? {
        return if (binding.phoneLabel.text != null) {
            binding.phoneLabel.text.toString()
        } else null
    }

    override fun showCountry(country: String) {
        binding.tvCountry.text = country
    }

    /**
     * Each call adds another watcher without removing earlier ones. After every edit, titleText
     * shows the current length over max, so 12 characters against 30 reads "12 / 30".
     */
    override fun showProgress(max: Int) {
        binding.nicknameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                showDate(s.length, max)
            }
        })
    }

    override fun showLoading(show: Boolean) {
        // This toggles avatarContainer, so the container doubles as the loading indicator.
        binding.avatarContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showAvatar(message: String?) {
        // A null or empty message leaves genderLabel unchanged.
        if (TextUtils.isEmpty(message)) {
            return
        }
        binding.genderLabel.setText(message)

    }

    override fun getAvatarUrl(): String? {
        return if (binding.dateOfBirth.text != null) {
            binding.dateOfBirth.text.toString()
        } else null
    }

    override fun setSaveEnabled(enable: Boolean) {
        // Each call replaces the click listener on bioLayout; the flag goes to
        // ViolationClickListener and leaves the view's enabled state unchanged.
        binding.bioLayout.setOnClickListener(ViolationClickListener(enable, this))
    }

}
