/*
 * Abstract data-binding base exposing a room container, a progress cover FrameLayout, a cover
 * background image and two CoverBlurView covers. It adds an abstract updateRoomViews hook that
 * each subclass must supply.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.widget.CoverBlurView;

public abstract class LiveActivityLiveMultiRoomBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverBgImage;
    @NonNull
    public final CoverBlurView nextCover;
    @NonNull
    public final FrameLayout progressCoverLayout;
    @NonNull
    public final FrameLayout roomContainer;
    @NonNull
    public final CoverBlurView topCover;


    /**
     * The first FrameLayout becomes progressCoverLayout and the second becomes roomContainer, so
     * swapping them at a call site would swap the fields.
     */
    public LiveActivityLiveMultiRoomBinding(Object obj, View view, FrameLayout frameLayout,
                                            ImageView imageView, CoverBlurView coverBlurView, FrameLayout frameLayout2, CoverBlurView coverBlurView2) {
        super(obj, view, 0);
        this.progressCoverLayout = frameLayout;
        this.coverBgImage = imageView;
        this.nextCover = coverBlurView;
        this.roomContainer = frameLayout2;
        this.topCover = coverBlurView2;
    }

    public abstract void updateRoomViews();
}
