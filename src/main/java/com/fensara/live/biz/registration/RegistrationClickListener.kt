package com.fensara.live.biz.registration

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Each instance handles one action code fixed at construction, so one listener is built per
 * clickable control.
 */
class RegistrationClickListener(
    private val view: RegistrationView,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 0 and 1 pick a gender, 2 opens the birthday picker, 3 saves, anything else calls navigateToHome
        when (action) {
            0 -> {
                // Action 0 sets gender 1 only when it is not already selected, so repeated taps do
                // not reselect it.
                if (view.gender != 1) {
                    view.selectGender(1)
                }
            }

            1 -> {
                // Action 1 switches to gender 2 only from gender 1; any other current value is
                // left unchanged.
                if (view.gender == 1) {
                    view.selectGender(2)
                }
            }

            2 -> {
                val imm: InputMethodManager = view.binding.root.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                if (view.binding.nickName.isFocused) {
                    // Hide the keyboard so it does not cover the birthday picker.
                    imm.hideSoftInputFromWindow(view.binding.nickName.windowToken, 0)
                }

                // The birthday picker opens whether or not the nickname field had focus; with no
                // presenter the tap does nothing.
                view.presenter?.showBirthdayOption()
            }

            3 -> view.presenter?.saveBasicInfo()
            else -> view.presenter?.navigateToHome()
        }
    }
}
