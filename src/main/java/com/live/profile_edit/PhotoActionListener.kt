/*
 * The anchor profile view's photo callbacks: taps on the avatar and photo upload slots, the
 * photo list after a change, and the birthday picked in the date wheel.
 */
package com.live.profile_edit

import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.live.profile_edit.adapter.UserPhotoEditAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PhotoActionListener(private val view: LiveProfileEditView) :
    PhotoUploadView.OnClickUploadIcon, UserPhotoEditAdapter.OnClickUploadListener,
    UserPhotoEditAdapter.UploadListener, OnTimeSelectListener {

    /** A tap on an upload slot ends any text editing, so the keyboard does not cover the picker. */
    override fun onUpload(uploadView: PhotoUploadView) {
        view.binding.root.clearFocus()
    }

    override fun onClickUpload(uploadView: PhotoUploadView) = onUpload(uploadView)

    override fun onPhotosUpdated(photos: ArrayList<MpkMediaUpload>) {
        view.photoAdapter?.updateCanUpload(photos)
    }

    override fun onTimeSelect(date: Date, v: View?) {
        view.showJob(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date))
    }
}
