/*
 * Takes a finished photo list and pushes it into the photo edit adapter, then asks the account
 * model to refresh. The branch value decides which of two callback types the stored callback is
 * cast to. Both paths run the same steps in the same order: add an add-photo slot if there is
 * room, store the list, notify the adapter, tell the upload listener, then fetch the account.
 */
package com.live.profile_edit.adapter;

import android.webkit.ValueCallback;

import com.live.profile_edit.MpkMediaUpload;
import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.network.Callback;

import java.util.ArrayList;
import java.util.Objects;

public final class UserPhotoUploadCallback implements ValueCallback {
    /**
     * 0 casts the callback to UserPhotoEditAdapter$1 and any other value casts it to
     * UserPhotoEditAdapter$2; a mismatched callback throws ClassCastException.
     */
    public final int branch;
    public final Callback callback;

    @Override
    public final void onReceiveValue(Object value) {
        switch (this.branch) {
            case 0:
                UserPhotoEditAdapter$1 target = (UserPhotoEditAdapter$1) this.callback;
                ArrayList list = (ArrayList) value;
                // Throws NullPointerException before the list is changed if no callback was given.
                Objects.requireNonNull(target);
                // Append the "add photo" slot while the limit is not reached
                if (list.size() < MpkMediaUpload.PHOTO_COUNT_LIMIT) {
                    list.add(MpkMediaUpload.Companion.createAddPhotoItem());
                }
                // The list has already been changed in place, so the stored list, the change
                // notification and the listener all get the same list, add slot included.
                target.adapter.setPhotoList(list);
                target.adapter.notifyPhotosChanged(list);
                target.adapter.uploadListener.onPhotosChanged(list);
                Objects.requireNonNull(target.adapter);
                AccountModel.instance.tryFetchAccount(null);
                return;
            default:
                UserPhotoEditAdapter$2 target2 = (UserPhotoEditAdapter$2) this.callback;
                ArrayList photoList = (ArrayList) value;
                Objects.requireNonNull(target2);
                // Append the "add photo" slot while the limit is not reached
                if (photoList.size() < MpkMediaUpload.PHOTO_COUNT_LIMIT) {
                    photoList.add(MpkMediaUpload.Companion.createAddPhotoItem());
                }
                target2.adapter.setPhotoList(photoList);
                target2.adapter.notifyPhotosChanged(photoList);
                target2.adapter.uploadListener.onPhotosChanged(photoList);
                Objects.requireNonNull(target2.adapter);
                AccountModel.instance.tryFetchAccount(null);
                return;
        }
    }

    public UserPhotoUploadCallback(Callback callback, int i) {
        this.branch = i;
        this.callback = callback;
    }
}
