/*
 * Serves as the click listener for a photo item's upload and delete icons and reaches the
 * UserPhotoEditAdapter through the held view holder's binding adapter. An upload click is
 * forwarded to the adapter's onClickUploadListener. A delete click first applies a minimum count
 * of coin-free photos for special users, then sends an update-media request whose
 * PhotoDeleteCallback carries the adapter and a loading dialog on to the response tasks.
 */
package com.fensara.live.biz.liv.usercenter.profile.adapter;

import com.fensara.live.app.AppConfig;
import com.fensara.live.base.bindingadapter.SingleItemBaseRecyclerViewAdapter;
import com.fensara.live.biz.liv.usercenter.profile.mvp.MediaUpload;
import com.fensara.live.biz.liv.usercenter.profile.widget.PhotoUploadView;
import com.fensara.live.biz.registration.UpdateMediaRequest;
import com.fensara.live.dialogs.LoadingDialog;
import com.fensara.live.network.ApiService;
import com.fensara.live.strings.StringsHelper;
import com.fensara.live.utils.ToastUtils;
import com.uc.common.util.os.ApplicationContext;

import java.util.Iterator;

// Handles the upload and delete icons of a photo item
public final class PhotoUploadClickHandler implements PhotoUploadView.OnClickUploadIcon, PhotoUploadView.OnClickDeleteIcon {

    public final UserPhotoEditAdapter.PhotoAdapterViewHolder holder;

    public PhotoUploadClickHandler(UserPhotoEditAdapter.PhotoAdapterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onUploadIconClick(PhotoUploadView view) {
        // The view's tag holds the item position, and a view without a tag is ignored.
        Object tag = view.getTag();
        if (tag != null) {
            ((Integer) tag).intValue();
            UserPhotoEditAdapter.OnClickUploadListener listener = ((UserPhotoEditAdapter) holder.getBindingAdapter()).onClickUploadListener;
            if (listener != null) listener.onClickUpload(view);
        }
    }

    @Override
    public boolean canDelete(PhotoUploadView view) {
        // Returns true only when the free-photo rule refuses the delete; in every other case it
        // returns false, whether or not a request was sent.
        SingleItemBaseRecyclerViewAdapter baseAdapter = ((UserPhotoEditAdapter) holder.getBindingAdapter());
        boolean unlockedNotEnough = false;
        if (baseAdapter.getItemCount() <= 1) {
            unlockedNotEnough = true;
        } else {
            // Counts items whose coins are 0: with 5 items of which 3 are free the count is 3, at
            // or below the minimum of 3, so a special user is refused, while 4 free items let the
            // delete go on.
            int freeCount = 0;
            Iterator<MediaUpload> it = baseAdapter.getItems().iterator();
            while (it.hasNext()) {
                if (it.next().getCoins() == 0) {
                    freeCount++;
                }
            }
            if (freeCount <= 3) {
                unlockedNotEnough = true;
            }
        }
        // Non-special users skip this check, and the toast fills <minCount/> in the localized text
        // with 3.
        if (unlockedNotEnough && AppConfig.isSpecialUser()) {
            ToastUtils.show(StringsHelper.get("free_photos_not_enough_tips")
                    .replace("<minCount/>", String.valueOf(3)));
            return true;
        }
        Object tag = view.getTag();
        if (tag != null) {
            int pos = (Integer) tag;
            UserPhotoEditAdapter adapter = ((UserPhotoEditAdapter) holder.getBindingAdapter());
            // Positions at or beyond the current item count are skipped and no request is sent.
            if (pos < adapter.getItemCount()) {
                MediaUpload item = adapter.getItem(pos);
                if (item != null) {
                    LoadingDialog dialog = new LoadingDialog(ApplicationContext.getContext());
                    dialog.showDialog();
                    UpdateMediaRequest request = new UpdateMediaRequest();
                    request.setDeleteMediaId(item.getMediaId());
                    request.setActionType(3);
                    ApiService.INSTANCE.updateMedia(request, new PhotoDeleteCallback(adapter, dialog));
                }
            }
        }
        return false;
    }
}
