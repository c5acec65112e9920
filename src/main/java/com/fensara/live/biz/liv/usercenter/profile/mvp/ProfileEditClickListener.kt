/*
 * Handles the clicks of a profile edit screen, with one listener per control and the `action` code
 * picking the behaviour. Code 0 opens a year-month-day wheel picker that writes the chosen date
 * into `dateOfBirth`. Code 1 loads the presenter's language list into its selector option and
 * launches the selector, with the result going to `SignatureTextCallback`. Code 2 focuses
 * `aboutMe` and raises the keyboard. Code 3 checks the form in a fixed order and, if every check
 * passes, sends an `editProfile` request while a loading dialog shows. Any other code finishes the
 * activity.
 */
package com.fensara.live.biz.liv.usercenter.profile.mvp

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.mingu.live.R
import com.fensara.live.app.AppConfig
import com.fensara.live.biz.registration.UserInfoRequest
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.network.ApiService
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.uc.common.util.os.ApplicationContext
import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Holds only the view and an action code, so the same class serves every button on the screen;
 * codes 0 to 3 need `editView.presenter` to be non-null, or the tap does nothing.
 */
class ProfileEditClickListener(val editView: ProfileEditView, val action: Int) : View.OnClickListener {

    /**
     * The clicked view `v` is never read, so the result depends only on `action`.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                editView.hideKeyboard()
                val presenter = editView.presenter
                if (presenter != null) {
                    // The picker is rebuilt on every tap, so each opening starts again from
                    // today's date rather than from the last choice.
                    val builder =
                        TimePickerBuilder(presenter.activity, OnTimeSelectListener { result, view ->
                            editView.binding.dateOfBirth.text = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(result)
                        }).apply {
                            // In the pickerview order of year, month, day, hour, minute, second,
                            // only the first three wheels are shown.
                            setType(booleanArrayOf(true, true, true, false, false, false))
                            setLabel("", "", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
                            val nowDate = Calendar.getInstance()
                            setDate(nowDate)//设置选中时间
                            isCyclic(false)
                            isAlphaGradient(true)
                            setItemVisibleCount(7)
                            setLineSpacingMultiplier(2f)
                            setTextColorCenter(presenter.activity.getColor(R.color.color_1A1A1A))
                            setSubmitText(StringsHelper.getString("confirm"))
                            setSubmitColor(
                                ContextCompat.getColor(
                                    ApplicationContext.get(),
                                    R.color.color_primary
                                )
                            )//确定按钮文字颜色
                            setCancelText(StringsHelper.getString("cancel"))
                            setCancelColor(presenter.activity.getColor(R.color.color_3C3C3C))//取消按钮文字颜色
                            setTitleColor(presenter.activity.getColor(R.color.color_primary))
                            setBgColor(
                                ContextCompat.getColor(
                                    ApplicationContext.get(),
                                    R.color.white
                                )
                            )               //滚轮背景颜色

                        }.build()
                    builder.show()
                }
            }

            1 -> {
                editView.hideKeyboard()
                val presenter = editView.presenter
                // Nothing happens until the presenter has its server items, so the selector is
                // never opened with an unloaded list.
                if (presenter != null && presenter.serverItems != null) {
                    val option = presenter.selectorOption
                    val filedTitle = StringsHelper.getString("lang")

                    // handle data;
                    val filedBean = option.filedBean
                    filedBean.title = filedTitle
                    // `presenter.serverItems` is passed by reference, so the bean holds the
                    // presenter's list itself rather than a snapshot.
                    filedBean.items = presenter.serverItems!!
                    filedBean.defaultValue = presenter.language
                    option.onResultListener = SignatureTextCallback(presenter)

                    // An empty language list throws out of `onClick` instead of opening the
                    // selector.
                    if (filedBean.items.isEmpty()) throw Exception("数据不能为空！！")
                    val defValue = filedBean.defaultValue
                    // A default that is not in the list is replaced by the first item. For
                    // example, items ["en", "ar"] with default "fr" select "en". A null default
                    // stays null.
                    if (defValue != null && !filedBean.items.contains(defValue)) {
                        filedBean.defaultValue = filedBean.items.first()
                    }

                    // The bean is put into the intent only after the default is corrected, so the
                    // selector receives the adjusted value.
                    option.launchIntent.putExtra("filed_bean", option.filedBean)
                    option.launcher.launch(option.launchIntent)
                }
            }

            2 -> {
                // The field is made focusable before `requestFocus`, because without that the
                // request can fail and the keyboard would have no target.
                editView.binding.aboutMe.apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                }

                val inputManager = ApplicationContext.get().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The field must already hold focus, which the block above requests.
                inputManager.showSoftInput(editView.binding.aboutMe, InputMethodManager.SHOW_IMPLICIT)
            }

            3 -> {
                val presenter = editView.presenter
                if (presenter != null) {
                    // `tips` is the first failed check's message, or null once the request has
                    // gone out. The order is avatar, free photos, free videos, nickname, birthday
                    // and language, so only one toast appears per tap.
                    val tips: String? = if (!presenter.avatarUploaded) {
                        StringsHelper.getString("avatar_empty_tips")
                    } else {
                        var tips = ""
                        val albumAdapter = presenter.view!!.photoAdapter
                        var albumCount = 0

                        // Only items with `coins == 0` count. With one item or fewer the count
                        // stays 0, so a special user always fails the next check. For example,
                        // four items of which two cost 0 give 2, which is below 3.
                        if (albumAdapter != null && albumAdapter.getItemCount() > 1) {
                            for (media in albumAdapter.items) {
                                if (media.coins == 0) albumCount++
                            }
                        }

                        if (AppConfig.isSpecialUser() && albumCount < 3) {
                            // The `<minCount/>` placeholder in the localized text is filled with
                            // the same minimum that the check uses.
                            tips = StringsHelper.getString("free_photos_not_enough_tips").replace("<minCount/>", "3")
                            tips
                        } else {
                            val videoAdapter = presenter.view!!.videoAdapter
                            var videoCount = 0
                            if (videoAdapter != null && videoAdapter.getItemCount() > 1) {
                                for (media in videoAdapter.items) {
                                    if (media.coins == 0) videoCount++
                                }
                            }

                            if (AppConfig.isSpecialUser() && videoCount < 1) {
                                tips = StringsHelper.getString("free_videos_not_enough_tips").replace("<minCount/>", "1")
                                tips
                            } else {
                                // A null text becomes "", so a missing nickname counts as empty
                                // after the trim.
                                val nickname = presenter.view!!.binding.nickName.text?.toString()?.trim() ?: ""
                                if (TextUtils.isEmpty(nickname)) {
                                    tips = StringsHelper.getString("nickname_empty_tips")
                                    tips
                                } else {
                                    val birthday = presenter.view!!.binding.dateOfBirth.text.toString().trim()
                                    if (TextUtils.isEmpty(birthday)) {
                                        tips = StringsHelper.getString("birthday_empty_tips")
                                        tips
                                    } else {
                                        val language = presenter.view!!.binding.language.text.toString().trim()
                                        if (TextUtils.isEmpty(language)) {
                                            tips = StringsHelper.getString("language_empty_tips")
                                            tips
                                        } else {
                                            // An empty "about me" is replaced with the localized
                                            // "hello", so the request never carries an empty
                                            // `about`.
                                            var about = presenter.view!!.binding.aboutMe.text?.toString()?.trim() ?: ""
                                            if (TextUtils.isEmpty(about)) about = StringsHelper.getString("hello")

                                            // The dialog is not dismissed in this method; it goes
                                            // with the presenter to `SaveProfileCallback`, which
                                            // receives the outcome of `editProfile`.
                                            val dialog = LoadingDialog(presenter.activity)
                                            dialog.showDialog()
                                            val request = UserInfoRequest().apply {
                                                this.nickname = nickname
                                                this.birthday = birthday
                                                this.language = language
                                                this.about = about
                                            }

                                            ApiService.instance.editProfile(request, SaveProfileCallback(presenter, dialog))
                                            // Null means no validation message, so no toast is
                                            // shown after the request is sent.
                                            null
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (tips != null) {
                        ToastUtils.show(tips)
                    }
                }
            }

            else -> {
                // back
                // The screen is finished only while the activity is still alive, so a repeat back
                // tap does nothing.
                if (editView.activity != null && !editView.activity.isFinishing && !editView.activity.isDestroyed) {
                    editView.activity.finish()
                }
            }
        }
    }
}
