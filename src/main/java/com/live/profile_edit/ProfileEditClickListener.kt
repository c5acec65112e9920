/*
 * Dispatches profile-edit clicks by kind. Kinds 0, 1 and 3 forward to the presenter and do nothing
 * when it is null. Kind 2 focuses the edit text and opens the keyboard. Any other kind closes the
 * activity.
 */
package com.live.profile_edit

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.uc.common.util.os.ApplicationContext

class ProfileEditClickListener(
    val view: LiveProfileEditView,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> view.presenter?.loadProfile()
            1 -> view.presenter?.refreshMedia()
            2 -> {
                view.binding.nicknameInput.apply {
                    // The view is made focusable first, because requestFocus has no effect on a
                    // view that cannot take focus.
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                }
                val imm = ApplicationContext.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view.binding.nicknameInput, 1)
            }
            3 -> view.presenter?.onSaveClick()
            else -> {
                // The activity is finished only while it is still live, so a repeated click does
                // not finish it twice.
                if (view.activity != null && !view.activity!!.isFinishing && !view.activity!!.isDestroyed) {
                    view.activity!!.finish()
                }
            }
        }
    }
}
