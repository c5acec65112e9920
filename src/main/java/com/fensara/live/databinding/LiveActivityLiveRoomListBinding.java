/*
 * Holds the room-list layout's only bound view, an OrientationViewPager, in a final field that the
 * concrete binding fills once; the 0 passed up means no observable fields are tracked.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.widget.viewpager.OrientationViewPager;

public abstract class LiveActivityLiveRoomListBinding extends ViewDataBinding {

    @NonNull public final OrientationViewPager viewPager;

    public LiveActivityLiveRoomListBinding(Object bindingComponent, View root,
            @NonNull OrientationViewPager viewPager) {
        super(bindingComponent, root, 0);
        this.viewPager = viewPager;
    }
}
