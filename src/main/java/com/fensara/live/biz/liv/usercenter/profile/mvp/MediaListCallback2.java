/*
 * Receives a loaded list of photos (which 0) or videos (any other value) and shows it in the
 * matching grid on the presenter's ProfileEditView. A null list becomes empty, and a placeholder
 * item is appended while fewer than nine entries exist. The first delivery creates a four-column
 * non-scrolling grid, its adapter and a ProfileMediaCallbacks upload listener; later deliveries
 * only swap the adapter's items. When the list is not null, the placeholder is added to the
 * incoming list itself.
 */
package com.fensara.live.biz.liv.usercenter.profile.mvp;

import android.view.View;
import android.webkit.ValueCallback;

import com.fensara.live.base.bindingadapter.SingleItemBaseRecyclerViewAdapter;
import com.fensara.live.biz.liv.usercenter.profile.adapter.UserPhotoEditAdapter;
import com.fensara.live.biz.liv.usercenter.profile.adapter.UserVideoEditAdapter;

import java.util.ArrayList;

public final class MediaListCallback2 implements ValueCallback {
    public final int which;
    public final ProfileEditPresenter presenter;

    public MediaListCallback2(ProfileEditPresenter presenter, int which) {
        this.which = which;
        this.presenter = presenter;
    }

    @Override
    public final void onReceiveValue(Object value) {
        switch (this.which) {
            case 0: {
                // Photo list
                ArrayList list = (ArrayList) value;
                ProfileEditView view = this.presenter.view;
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Eight or fewer entries get the placeholder tile: eight real items become nine
                // with it, while nine real items are shown without it.
                if (list.size() < 9) {
                    list.add(MediaUpload.Companion.createPlaceholder());
                }
                view.binding.rvPhotos.setVisibility(View.VISIBLE);
                SingleItemBaseRecyclerViewAdapter photoAdapter = view.photoAdapter;
                // A null adapter means this is the first load, so the layout manager, adapter and
                // listener are created once and kept on the view; reloads reuse them.
                if (photoAdapter == null) {
                    NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(view.activity);
                    view.binding.rvPhotos.setLayoutManager(layoutManager);
                    UserPhotoEditAdapter adapter = view.photoAdapter = new UserPhotoEditAdapter(view.activity, list);
                    view.binding.rvPhotos.setAdapter(adapter);
                    view.photoAdapter.onClickUploadListener = new ProfileMediaCallbacks(view);
                } else {
                    photoAdapter.updateItems(list);
                }
                return;
            }
            // Every which value other than 0 lands here, so the video grid is the fallback.
            default: {
                // Video list
                ArrayList list = (ArrayList) value;
                ProfileEditView view = this.presenter.view;
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (list.size() < 9) {
                    list.add(MediaUpload.Companion.createPlaceholder());
                }
                view.binding.rvVideos.setVisibility(View.VISIBLE);
                SingleItemBaseRecyclerViewAdapter videoAdapter = view.videoAdapter;
                if (videoAdapter == null) {
                    NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(view.activity);
                    view.binding.rvVideos.setLayoutManager(layoutManager);
                    UserVideoEditAdapter adapter = view.videoAdapter = new UserVideoEditAdapter(view.activity, list);
                    view.binding.rvVideos.setAdapter(adapter);
                    view.videoAdapter.onClickUploadListener = new ProfileMediaCallbacks(view);
                } else {
                    videoAdapter.updateItems(list);
                }
                return;
            }
        }
    }
}
