/*
 * Takes a finished photo list and pushes it into the photo edit adapter, then asks the account
 * model to refresh, after an upload or a delete alike: add an add-photo slot if there is room,
 * store the list, work out the paid-photo limit, tell the upload listener, then fetch the account.
 */
package com.live.profile_edit.adapter;

import android.webkit.ValueCallback;

import com.live.profile_edit.MpkMediaUpload;
import com.fensara.live.biz.account.AccountModel;

import java.util.ArrayList;
import java.util.Objects;

public final class UserPhotoUploadCallback implements ValueCallback<ArrayList<MpkMediaUpload>> {
    public final UserPhotoEditAdapter adapter;

    @Override
    public final void onReceiveValue(ArrayList<MpkMediaUpload> list) {
        Objects.requireNonNull(adapter);
        // Append the "add photo" slot while the limit is not reached
        if (list.size() < MpkMediaUpload.PHOTO_COUNT_LIMIT) {
            list.add(MpkMediaUpload.Companion.createPlaceholder());
        }
        // The list has already been changed in place, so the stored list, the paid-photo limit
        // and the listener all get the same list, add slot included.
        adapter.updateItems(list);
        adapter.updateCanUpload(list);
        if (adapter.getUploadListener() != null) {
            adapter.getUploadListener().onPhotosUpdated(list);
        }
        AccountModel.INSTANCE.tryFetchAccount(null);
    }

    public UserPhotoUploadCallback(UserPhotoEditAdapter adapter) {
        this.adapter = adapter;
    }
}
