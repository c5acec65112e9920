/*
 * Routes a picker's selected option by kind. Kind 0, which the secondary constructor sets, treats
 * the picked string as a second language for a LiveProfileEditPresenter's view. Any other kind
 * reads a MediaAmount and stores its amount on a PhotoUploadView. Only options1 is used.
 */
package com.live.profile_edit

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

class OptionsPickerListener(
    val kind: Int,
    val target: Any,
    val picker: List<*>,
) : OnOptionsSelectListener {

    constructor(picker: List<*>, presenter: LiveProfileEditPresenter) : this(0, presenter, picker)

    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        when (kind) {
            0 -> {
                val presenter = target as LiveProfileEditPresenter
                // An out-of-range index or a missing contractView makes the selection a no-op.
                if (options1 in picker.indices && presenter.contractView != null) {
                    val selectedText = picker[options1] as String
                    // Picking the "none" entry clears the value by passing null.
                    if (StringsHelper.getString("live_profile_edit_second_language_none") == selectedText) {
                        presenter.contractView!!.showHobby(null)
                    } else {
                        // Strips leading and trailing spaces and control characters
                        val mine = presenter.contractView!!.language?.trim { it <= ' ' }
                        // The selection is rejected with a toast when it matches the current
                        // language. For example, a language of " English " trims to "English", so
                        // picking "English" shows the toast.
                        if (mine != selectedText) {
                            presenter.contractView!!.showHobby(selectedText)
                        } else {
                            ToastUtils.showToast(StringsHelper.getString("live_profile_edit_language_equals_second_language"))
                        }
                    }
                }
            }
            else -> {
                // For any non-zero kind, the target must be a PhotoUploadView, otherwise this cast
                // throws.
                val view = target as PhotoUploadView
                if (options1 in picker.indices) {
                    view.uploadStatus = (picker[options1] as MediaAmount).amount
                }
            }
        }
    }
}
