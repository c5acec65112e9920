/*
 * Declares the view references of the multi-room screen: a container for the room content, a
 * progress and cover layer with a background image and a close button, and two CoverBlurView
 * covers. A subclass looks up the views and passes them to the constructor, which only stores
 * them.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.widget.CoverBlurView;

public abstract class ActivityMultiRoomBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout roomContainer;

    @NonNull
    public final FrameLayout flProgressAndCover;

    @NonNull
    public final ImageView ivCoverBg;

    @NonNull
    public final ImageView flProgressCloseLive;

    @NonNull
    public final CoverBlurView topCover;

    @NonNull
    public final CoverBlurView nextCover;

    /**
     * Parameter order differs from field declaration order; callers must pass the views in the
     * order listed here.
     */
    public ActivityMultiRoomBinding(Object _bindingComponent, View _root,
                                    FrameLayout flProgressAndCover,
                                    ImageView flProgressCloseLive,
                                    ImageView ivCoverBg,
                                    CoverBlurView nextCover,
                                    FrameLayout roomContainer,
                                    CoverBlurView topCover) {
        // The 0 tells ViewDataBinding that no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.flProgressAndCover = flProgressAndCover;
        this.flProgressCloseLive = flProgressCloseLive;
        this.ivCoverBg = ivCoverBg;
        this.nextCover = nextCover;
        this.roomContainer = roomContainer;
        this.topCover = topCover;
    }
}
