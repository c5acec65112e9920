/*
 * Exposes the invite layout's tab strip and page pager as final fields, set once by the subclass
 * constructor. The 0 passed to super means no observable fields are tracked.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentInviteBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tlTitle;
    @NonNull
    public final ViewPager2 vpFeedback;

    public FragmentInviteBinding(Object _bindingComponent, View _root, TabLayout tlTitle, ViewPager2 vpFeedback) {
        super(_bindingComponent, _root, 0);
        this.tlTitle = tlTitle;
        this.vpFeedback = vpFeedback;
    }

}
