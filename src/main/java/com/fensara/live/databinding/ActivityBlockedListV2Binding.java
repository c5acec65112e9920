/*
 * Declares the view references shared by the blocked-list screen binding: a back icon, an
 * empty-state icon, the list and a toolbar view. The constructor stores whatever views the
 * subclass passes and tells the superclass there are no observable fields.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityBlockedListV2Binding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final AppCompatImageView emptyIcon;
    @NonNull
    public final RecyclerView blockList;
    @NonNull
    public final View toolbarView;

    public ActivityBlockedListV2Binding(Object bindingComponent, View root, ImageView ivBack,
                                        AppCompatImageView emptyIcon, RecyclerView blockList, View toolbarView) {
        // 0 is the count of observable local fields, so no data objects are tracked.
        super(bindingComponent, root, 0);
        this.ivBack = ivBack;
        this.emptyIcon = emptyIcon;
        this.blockList = blockList;
        this.toolbarView = toolbarView;
    }
}
