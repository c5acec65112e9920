/*
 * Builds the registration screen and holds the choices made on it. At construction it inflates the
 * layout and sets the localized labels. It pre-fills gender, nickname and birthday from a login
 * result passed in the intent, and fills one default-avatar list per gender for a horizontal
 * RecyclerView. It also takes an invite code from a stored install referrer. Click handling is
 * handed to RegistrationClickListener instances tagged with numeric ids and to
 * AvatarSelectionListener. Those listeners and the upload callback share this object's state:
 * gender, birthday, uploadedAvatarUrl and the avatars' selected flags. mAdapter must be assigned
 * before selectGender runs.
 */
package com.fensara.live.biz.registration

import android.graphics.Color
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.liv.usercenter.widget.AvatarUploadView
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.promotion.MingLivePromotionManager
import com.fensara.live.biz.login.google.GoogleLoginViewModel
import com.fensara.live.databinding.ActivityRegistrationBinding
import com.fensara.live.network.InstallRefererArgs
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.GsonUtil
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.iBlinkDateUtil
import com.fensara.live.widget.RoundRectDrawable
import com.fensara.live.widget.Utils
import java.net.URLDecoder
import java.util.Date

class RegistrationView(val activity: RegistrationActivity) : View {

    /**
     * Inflated once, when the view is constructed; binding returns this same instance.
     */
    val mBinding: ActivityRegistrationBinding =
        ActivityRegistrationBinding.inflate(activity.layoutInflater)
    val binding: ActivityRegistrationBinding
        get() = mBinding

    val maleAvatars = ArrayList<DefaultAvatar>()
    val femaleAvatars = ArrayList<DefaultAvatar>()
    /**
     * 1 means man and 2 means woman, as selectGender sets them; the default of 1 matches the man
     * button being preselected.
     */
    var gender = 1
    /**
     * Stays null until the upload callback reports success.
     */
    var uploadedAvatarUrl: String? = null
    var isDirty = false
    /**
     * Starts at the same 1995-01-01 that is shown when there is no login result, and is replaced
     * by the login birthday when there is one.
     */
    var birthday: Date = iBlinkDateUtil.str2Date("1995-01-01", "yyyy-MM-dd")

    var userInfo: GoogleLoginViewModel.ResultData? = null
    /**
     * Assigned partway through init; selectGender dereferences it, so calling it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: GenderAvatarAdapter

    var presenter: RegistrationPresenter? = null

    init {
        // Null when the extra is absent, because the cast is to a nullable type; an extra of
        // another type throws ClassCastException.
        userInfo = (activity.intent?.getSerializableExtra("resultData")
                as GoogleLoginViewModel.ResultData?)

        mBinding.title.text = StringsHelper.get("registration")
        mBinding.genderChoiceDes.text = StringsHelper.get("gender_choice_desc")
        mBinding.titleNickname.text = StringsHelper.get("nick_name")
        mBinding.nickName.hint = StringsHelper.get("nick_name")
        mBinding.titleDateOfBirth.text = StringsHelper.get("date_of_birth")
        mBinding.nextButton.text = StringsHelper.get("next")
        mBinding.skipButton.text = StringsHelper.get("skip")
        mBinding.nextButton.background = RoundRectDrawable.createHorizontalGradient(
            Color.parseColor("#FFFF56D3"),
            Color.parseColor("#FFFF465D"),
            100.dpToPixels()
        )

        // Top padding equal to the status bar height keeps the content below the status bar.
        mBinding.groupRoot.setPadding(
            0, StatusBarHelper.getStatusBarHeight(activity), 0, 0
        )

        if (userInfo != null) {
            (if (userInfo!!.gender == 1) mBinding.man else mBinding.woman).isSelected = true
            mBinding.nickName.setText(userInfo!!.nickname)
            mBinding.dateOfBirth.text = userInfo!!.birthday
            birthday = iBlinkDateUtil.str2Date(userInfo!!.birthday, "yyyy-MM-dd")
        } else {
            mBinding.man.isSelected = true
            mBinding.dateOfBirth.text = "1995-01-01"
        }

        mBinding.avatarUploadView.apply {
            hideProgress()
            setClickEnabled(true)
            // Shows the camera icon in the upload view until the user uploads a photo.
            updateState(
                "upload_success",
                "https://cdn.example/default_avatar/aWJsaW5r/_ic_camera.png"
            )
        }

        maleAvatars.clear()
        // The login image goes first in both lists, but it is selected only in the list matching
        // the user's gender; for gender 2, only the female copy starts selected.
        val maleImageUrl = userInfo?.imageUrl
        if (maleImageUrl != null) {
            maleAvatars.add(
                DefaultAvatar(
                    path = maleImageUrl,
                    gender = 1,
                    url = maleImageUrl,
                    selected = userInfo!!.gender == 1,
                )
            )
        }
        // Three fixed defaults per gender follow, so each list holds three or four entries; path
        // is relative and url is absolute.
        maleAvatars.add(
            DefaultAvatar(
                path = "default_avatar/aWJsaW5r/_ic_default_avatar_man1.png",
                gender = 1,
                url = "https://cdn.example/default_avatar/aWJsaW5r/_ic_default_avatar_man1.png",
                selected = false
            )
        )
        maleAvatars.add(
            DefaultAvatar(
                path = "default_avatar/aWJsaW5r/_ic_default_avatar_man2.png",
                gender = 1,
                url = "https://cdn.example/default_avatar/aWJsaW5r/_ic_default_avatar_man2.png",
                selected = false
            )
        )
        maleAvatars.add(
            DefaultAvatar(
                path = "default_avatar/aWJsaW5r/_ic_default_avatar_man3.png",
                gender = 1,
                url = "https://cdn.example/default_avatar/aWJsaW5r/_ic_default_avatar_man3.png",
                selected = false
            )
        )


        femaleAvatars.clear()
        val femaleImageUrl = userInfo?.imageUrl
        if (femaleImageUrl != null) {
            femaleAvatars.add(
                DefaultAvatar(
                    path = femaleImageUrl,
                    gender = 2,
                    url = femaleImageUrl,
                    selected = userInfo!!.gender == 2,
                )
            )
        }
        femaleAvatars.add(
            DefaultAvatar(
                path = "default_avatar/aWJsaW5r/_ic_default_avatar_woman1.png",
                gender = 2,
                url = "https://cdn.example/default_avatar/aWJsaW5r/_ic_default_avatar_woman1.png",
                selected = false
            )
        )
        femaleAvatars.add(
            DefaultAvatar(
                path = "default_avatar/aWJsaW5r/_ic_default_avatar_woman2.png",
                gender = 2,
                url = "https://cdn.example/default_avatar/aWJsaW5r/_ic_default_avatar_woman2.png",
                selected = false
            )
        )
        femaleAvatars.add(
            DefaultAvatar(
                path = "default_avatar/aWJsaW5r/_ic_default_avatar_woman3.png",
                gender = 2,
                url = "https://cdn.example/default_avatar/aWJsaW5r/_ic_default_avatar_woman3.png",
                selected = false
            )
        )

        // Horizontal list with a divider drawable between items; the !! throws if the drawable
        // cannot be loaded.
        mBinding.defaultAvatarList.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL)
        val dividerDrawable = activity.getDrawable(R.drawable._divider_w11)
        dividerItemDecoration.setDrawable(dividerDrawable!!)
        mBinding.defaultAvatarList.addItemDecoration(dividerItemDecoration)
        // The adapter starts on the male list, and selectGender later swaps which list it points
        // to.
        mAdapter = GenderAvatarAdapter(maleAvatars)
        mBinding.defaultAvatarList.adapter = mAdapter
        // Without a login result selectGender is not called here, so only man.isSelected has been
        // set.
        userInfo?.let { selectGender(it.gender) }

        mAdapter.itemClickListener = AvatarSelectionListener(this)

        // Show the invite code carried by the stored install referrer, if any
        mBinding.etInviteCode.setText(activity.let { activity ->
            var inviteCode : String? = null
            // If the referrer was already submitted, the promotion info is refreshed and the
            // invite field is left empty; otherwise the stored referrer is parsed.
            if (SharedPreferenceUtil.getBoolean2(
                    activity,
                    "SUGAR_Setting",
                    "submit_live_install_referer",
                    false
                )
            ) {
                MingLivePromotionManager.refreshPromotionExtraInfo()
            } else {
                val installRefererInfo = SharedPreferenceUtil.getString(
                    activity,
                    "SUGAR_Setting",
                    "install_referer",
                    ""
                )
                if (installRefererInfo.isNotEmpty()) {
                    // The stored referrer is kept as JSON and is parsed into InstallRefererArgs.
                    val installRefererArgs: InstallRefererArgs =
                        GsonUtil.fromJson(installRefererInfo) as InstallRefererArgs
                    val referrer = installRefererArgs.referrerUrl
                    var referrerDecode: String? = referrer
                    try {
                        // If decoding fails, the raw referrer string is used unchanged.
                        referrerDecode = URLDecoder.decode(referrer, "utf-8")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (!referrerDecode.isNullOrEmpty()) {
                        // Example: in "utm_source=x&invite_code=AB12&foo=1" the key starts at 13,
                        // so acIndex is 25. The next "&" is at 29, which gives "AB12"; without an
                        // "&" the code runs to the end of the string.
                        val lcIndex = referrerDecode.indexOf("invite_code=")
                        if (lcIndex >= 0) {
                            val acIndex = lcIndex + "invite_code=".length
                            var aclIndex = referrerDecode.indexOf("&", acIndex)
                            if (aclIndex < 0) {
                                aclIndex = referrerDecode.length
                            }
                            // An empty value, as in "invite_code=&x", makes aclIndex equal
                            // acIndex, so nothing is bound.
                            if (aclIndex > acIndex) {
                                inviteCode = referrerDecode.substring(acIndex, aclIndex)
                                // Sends the code to the server with no callback before it is shown
                                // in the field.
                                LiveApiService.getInstance().bindInviteCode(inviteCode, null)
                            }
                        }
                    }
                }
            }
            // An empty string when no code was found.
            inviteCode ?: ""
        })

        // Click ids are 0 for man, 1 for woman, 2 for the date-of-birth row (the binding's clCountry
        // is the date_of_birth_container), 3 for next and 4 for skip; RegistrationClickListener
        // branches on them.
        mBinding.man.setOnClickListener(RegistrationClickListener(this, 0))
        mBinding.woman.setOnClickListener(RegistrationClickListener(this, 1))

        with(mBinding) {
            avatarUploadView.apply {
                // The upload view's click goes to the same listener type the avatar list uses.
                avatarClickListener = AvatarSelectionListener(this@RegistrationView)
                uploadCallback = (object : AvatarUploadView.UploadCallback {
                    override fun onUploadStart() {

                    }

                    // Keeps the server URL, shows the local uri and shrinks the margin to 2dp. It
                    // also deselects every default avatar in both lists so that none stays
                    // highlighted beside the upload.
                    override fun onUploadSuccess(uri: String?, avatarUrl: String?) {
                        uploadedAvatarUrl = avatarUrl
                        mBinding.avatarUploadView.updateState("upload_success", uri)
                        setAvatarMargin(2f)
                        maleAvatars.forEach { it.selected = false }
                        femaleAvatars.forEach { it.selected = false }
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onUploadFailed() {

                    }
                })
            }
            clCountry.setOnClickListener(RegistrationClickListener(this@RegistrationView, 2))
            nextButton.setOnClickListener(RegistrationClickListener(this@RegistrationView, 3))
            skipButton.setOnClickListener(RegistrationClickListener(this@RegistrationView, 4))
        }
    }

    /**
     * Any value other than 1 takes the woman branch. The adapter's list reference is swapped, so
     * each list's selected flags survive a switch.
     */
    fun selectGender(g: Int) {
        if (g == 1) {
            mBinding.man.isSelected = true
            mBinding.woman.isSelected = false
            mBinding.ivMan.setBackgroundResource(R.drawable.icon_man_white)
            mBinding.ivWoman.setBackgroundResource(R.drawable.icon_woman_gray)
            mBinding.textOne.setTextColor(ContextCompat.getColor(activity, R.color.white))
            mBinding.textWoman.setTextColor(ContextCompat.getColor(activity, R.color.color_8A8F99))
            gender = 1
            mAdapter.avatars = maleAvatars
            mAdapter.notifyDataSetChanged()
        } else {
            mBinding.man.isSelected = false
            mBinding.woman.isSelected = true
            mBinding.ivMan.setBackgroundResource(R.drawable.icon_man_gray)
            mBinding.ivWoman.setBackgroundResource(R.drawable.icon_woman_white)
            mBinding.textOne.setTextColor(ContextCompat.getColor(activity, R.color.color_8A8F99))
            mBinding.textWoman.setTextColor(ContextCompat.getColor(activity, R.color.white))
            gender = 2
            mAdapter.avatars = femaleAvatars
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Hidden means gone, so tvTip takes no layout space.
     */
    fun setTipVisible(visible: Boolean) {
        mBinding.tvTip.setVisibleOrGone(visible)
    }

    /**
     * pd is in dp, converted to pixels and applied to all four sides. The cast requires the view's
     * parent to be a FrameLayout, and reassigning layoutParams makes the view lay out again.
     */
    fun setAvatarMargin(pd: Float) {
        val params = mBinding.avatarUploadView.layoutParams as FrameLayout.LayoutParams
        val margin = Utils.dpToPx(activity, pd).toInt()
        params.setMargins(margin, margin, margin, margin)
        mBinding.avatarUploadView.layoutParams = params
    }
}
