/*
 * Declares typed view handles for the anchor stream layout: a title, three stacked constraint
 * sections, a Layer helper grouping the pendants, and two text views. The fields are assigned once
 * through the constructor by a subclass.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding with only final view fields and no bindable variables.
 */
public abstract class FragmentAnchorStreamBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout clPkUser1;
    @NonNull
    public final ConstraintLayout bottomLayout;
    /**
     * Layer is a ConstraintLayout helper, so changes to it can apply to all the views it
     * references as one group.
     */
    @NonNull
    public final Layer layerLeave;
    @NonNull
    public final TextView btnResumeLive;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final android.widget.FrameLayout leftVideoContainer;
    @NonNull
    public final android.widget.FrameLayout rightVideoContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout middleLayout;
    @NonNull
    public final android.view.View agoraUidView;

    public FragmentAnchorStreamBinding(Object obj, View view, TextView textView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, Layer layer, TextView textView2, TextView textView3, android.widget.FrameLayout leftVideoContainer, android.widget.FrameLayout rightVideoContainer, androidx.constraintlayout.widget.ConstraintLayout middleLayout, android.view.View agoraUidView) {
        // Zero observable local fields; all parameters are stored in the same order as the fields.
        super(obj, view, 0);
        this.titleView = textView;
        this.contentLayout = constraintLayout;
        this.clPkUser1 = constraintLayout2;
        this.bottomLayout = constraintLayout3;
        this.layerLeave = layer;
        this.btnResumeLive = textView2;
        this.secondTextView = textView3;
        this.leftVideoContainer = leftVideoContainer;
        this.rightVideoContainer = rightVideoContainer;
        this.middleLayout = middleLayout;
        this.agoraUidView = agoraUidView;
    }

    @NonNull
    public ConstraintLayout getTopLayout() {
        return contentLayout;
    }
}
