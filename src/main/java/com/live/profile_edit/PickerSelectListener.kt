/*
 * The anchor profile presenter's picker callbacks: the birthday picked in the date wheel, the first
 * language picked from languageOptions, and the avatar's delete icon.
 */
package com.live.profile_edit

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PickerSelectListener(private val presenter: LiveProfileEditPresenter) :
    OnTimeSelectListener, OnOptionsSelectListener, PhotoUploadView.OnClickDeleteIcon {

    override fun onTimeSelect(date: Date, v: View?) {
        presenter.contractView?.showJob(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date))
    }

    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        val options = presenter.languageOptions ?: return
        if (options1 in options.indices) {
            presenter.contractView?.showSignature(options[options1])
        }
    }

    /**
     * The avatar cannot be removed, only replaced, so the delete icon is not handled.
     */
    override fun onDelete(photoView: PhotoUploadView): Boolean = false
}
