/*
 * A tap on a photo slot of the photo list: passed on to the adapter's click-to-upload listener.
 */
package com.live.profile_edit.adapter

import com.live.profile_edit.PhotoUploadView

class PhotosUpdatedListener(private val adapter: UserPhotoEditAdapter) : PhotoUploadView.OnClickUploadIcon {

    override fun onUpload(view: PhotoUploadView) {
        adapter.clickUploadListener?.onClickUpload(view)
    }
}
