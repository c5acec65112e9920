/*
 * The save row's click: saves the profile through the presenter while saving is enabled.
 */
package com.live.profile_edit

import android.view.View

class ViolationClickListener(private val enable: Boolean, private val view: LiveProfileEditView) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (enable) view.presenter?.onSaveClick()
    }
}
