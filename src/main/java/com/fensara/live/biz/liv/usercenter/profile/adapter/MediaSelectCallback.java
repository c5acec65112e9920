/*
 * Turns a collected media list into the adapter's new content: the value is cast to an ArrayList,
 * padded with one placeholder when it is short, given to the adapter with setItems, announced with
 * dispatchMediaChanged and followed by an account refresh. All four kinds run the same steps and
 * differ only in the callback class that target is cast to in order to reach its adapter.
 * UploadCompleteTask creates it with kinds 0 and 2 after a delete, and UploadResponseTask with
 * kinds 1 and 3 after an upload.
 */
package com.fensara.live.biz.liv.usercenter.profile.adapter;

import android.webkit.ValueCallback;

import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.biz.liv.usercenter.profile.mvp.MediaUpload;
import com.fensara.live.network.Callback;

import java.util.ArrayList;

// Receives the converted media list and puts it into the photo or video adapter;
// kind 0 and 1 are the photo delete and upload callbacks, 2 and 3 the video ones
public final class MediaSelectCallback implements ValueCallback {

    public final int kind;
    public final Callback target;

    public MediaSelectCallback(Callback target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceiveValue(Object value) {
        // Kind and target must match: kind 2 with a PhotoDeleteCallback throws ClassCastException,
        // and any kind above 2 is handled as kind 3.
        switch (kind) {
            case 0: {
                PhotoDeleteCallback callback = (PhotoDeleteCallback) target;
                // The value must be an ArrayList, because the placeholder is added to it in place
                // before it goes to the adapter.
                ArrayList list = (ArrayList) value;
                // keep an "add" item while there is room for more media
                if (list.size() < 9) {
                    list.add(MediaUpload.Companion.createPlaceholder());
                }
                // setItems runs before dispatchMediaChanged, both with the padded list, and the
                // account refresh with a null argument comes last.
                callback.adapter.setItems(list);
                callback.adapter.dispatchMediaChanged(list);
                AccountModel.instance.refreshAccount(null);
                return;
            }
            case 1: {
                UserPhotoEditAdapter.MediaUpdateCallback callback = (UserPhotoEditAdapter.MediaUpdateCallback) target;
                ArrayList list = (ArrayList) value;
                // A list of 8 entries gets a placeholder and becomes 9; a list of 9 or more gets
                // none, so this step never takes a list above 9.
                if (list.size() < 9) {
                    list.add(MediaUpload.Companion.createPlaceholder());
                }
                callback.adapter.setItems(list);
                callback.adapter.dispatchMediaChanged(list);
                AccountModel.instance.refreshAccount(null);
                return;
            }
            case 2: {
                VideoDeleteCallback callback = (VideoDeleteCallback) target;
                ArrayList list = (ArrayList) value;
                if (list.size() < 9) {
                    list.add(MediaUpload.Companion.createPlaceholder());
                }
                callback.adapter.setItems(list);
                callback.adapter.dispatchMediaChanged(list);
                AccountModel.instance.refreshAccount(null);
                return;
            }
            default: {
                UserVideoEditAdapter.MediaUpdateCallback callback = (UserVideoEditAdapter.MediaUpdateCallback) target;
                ArrayList list = (ArrayList) value;
                if (list.size() < 9) {
                    list.add(MediaUpload.Companion.createPlaceholder());
                }
                callback.adapter.setItems(list);
                callback.adapter.dispatchMediaChanged(list);
                AccountModel.instance.refreshAccount(null);
                return;
            }
        }
    }
}
