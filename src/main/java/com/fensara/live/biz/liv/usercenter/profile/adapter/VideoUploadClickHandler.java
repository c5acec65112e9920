/*
 * Serves as the click listener for a video item's upload and delete icons and reaches the
 * UserVideoEditAdapter through the held view holder. Upload clicks go to the adapter's
 * onClickUploadListener when one is set. Delete clicks check that a special user keeps enough
 * coin-free videos, then send a delete request with a VideoDeleteCallback and a loading dialog.
 */
package com.fensara.live.biz.liv.usercenter.profile.adapter;

import com.fensara.live.app.AppConfig;
import com.fensara.live.base.bindingadapter.SingleItemBaseRecyclerViewAdapter;
import com.fensara.live.biz.liv.usercenter.profile.mvp.MediaUpload;
import com.fensara.live.biz.liv.usercenter.profile.widget.VideoUploadView;
import com.fensara.live.biz.registration.UpdateMediaRequest;
import com.fensara.live.dialogs.LoadingDialog;
import com.fensara.live.network.ApiService;
import com.fensara.live.strings.StringsHelper;
import com.fensara.live.utils.ToastUtils;
import com.uc.common.util.os.ApplicationContext;

import java.util.Iterator;

// Handles the upload and delete icons of a video item
public final class VideoUploadClickHandler implements VideoUploadView.OnClickUploadIcon, VideoUploadView.OnClickDeleteIcon {

    public final UserVideoEditAdapter.VideoAdapterViewHolder holder;

    public VideoUploadClickHandler(UserVideoEditAdapter.VideoAdapterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onUploadClick(VideoUploadView view) {
        Object tag = view.getTag();
        if (tag != null) {
            ((Integer) tag).intValue();
            UserVideoEditAdapter.OnClickUploadListener listener = ((UserVideoEditAdapter) holder.getBindingAdapter()).onClickUploadListener;
            if (listener != null) listener.onClickUpload(view);
        }
    }

    @Override
    public boolean onDeleteClick(VideoUploadView view) {
        // Returns true only when the free-video rule refuses the delete; otherwise it returns
        // false, including when the tag is missing or the position is out of range.
        SingleItemBaseRecyclerViewAdapter baseAdapter = ((UserVideoEditAdapter) holder.getBindingAdapter());
        boolean unlockedNotEnough = false;
        if (baseAdapter.getItemCount() <= 1) {
            unlockedNotEnough = true;
        } else {
            // With 3 items of which 1 has zero coins the count is 1, at or below the minimum of 1,
            // so a special user is refused, while 2 coin-free items let the delete go on.
            int noCoinsCount = 0;
            Iterator<MediaUpload> it = baseAdapter.getItems().iterator();
            while (it.hasNext()) {
                if (it.next().getCoins() == 0) {
                    noCoinsCount++;
                }
            }
            if (noCoinsCount <= 1) {
                unlockedNotEnough = true;
            }
        }
        // Non-special users skip this check, as does any list with enough free items, and the
        // toast fills <minCount/> in the localized text with 1.
        if (unlockedNotEnough && AppConfig.isSpecialUser()) {
            ToastUtils.show(StringsHelper.get("free_videos_not_enough_tips")
                    .replace("<minCount/>", String.valueOf(1)));
            return true;
        }
        Object tag = view.getTag();
        if (tag != null) {
            int pos = (Integer) tag;
            UserVideoEditAdapter adapter = ((UserVideoEditAdapter) holder.getBindingAdapter());
            // A tag position at or past the current item count sends nothing.
            if (pos < adapter.getItemCount()) {
                MediaUpload item = adapter.getItem(pos);
                if (item != null) {
                    LoadingDialog dialog = new LoadingDialog(ApplicationContext.getContext());
                    dialog.showDialog();
                    UpdateMediaRequest request = new UpdateMediaRequest();
                    request.setDeleteMediaId(item.getMediaId());
                    request.setActionType(3);
                    ApiService.INSTANCE.updateMedia(request, new VideoDeleteCallback(adapter, dialog));
                }
            }
        }
        return false;
    }
}
