/*
 * Declares the layer views of the anchor live-room layout as final fields, filled once by the
 * constructor from views that its subclass locates. Passing 0 as the last argument to
 * ViewDataBinding means no observable local fields are tracked.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.live.widget.LiveGuideView;

public abstract class ActivityAnchorLiveRoomBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout chatPadLayer;

    @NonNull
    public final FrameLayout entryLayer;

    @NonNull
    public final LiveGuideView guideView;

    @NonNull
    public final FrameLayout livePreviewLayer;

    @NonNull
    public final FrameLayout pkLayer;

    @NonNull
    public final FrameLayout widgetLayer;
    @NonNull
    public final android.view.View matchingView;

    /**
     * The argument order differs from the field order. A subclass must pass chat pad, entry,
     * preview, pk and widget layers in that order, then the guide view. Because five arguments
     * share the FrameLayout type, a swap still compiles but assigns the wrong layer.
     */
    public ActivityAnchorLiveRoomBinding(
            Object _bindingComponent,
            View _root,
            FrameLayout chatPadLayer,
            FrameLayout entryLayer,
            FrameLayout livePreviewLayer,
            FrameLayout pkLayer,
            FrameLayout widgetLayer,
            LiveGuideView guideView, android.view.View matchingView
    ) {
        super(_bindingComponent, _root, 0);
        this.chatPadLayer = chatPadLayer;
        this.entryLayer = entryLayer;
        this.livePreviewLayer = livePreviewLayer;
        this.pkLayer = pkLayer;
        this.widgetLayer = widgetLayer;
        this.guideView = guideView;
        this.matchingView = matchingView;
    }
}
