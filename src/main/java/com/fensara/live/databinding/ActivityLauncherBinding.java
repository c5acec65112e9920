package com.fensara.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the launcher screen. It exposes only the root layout.
 */
public abstract class ActivityLauncherBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final RelativeLayout rootLayout;

    static {
        // There are no observable fields, and this matches the 0 passed to super.
        LOCAL_FIELD_COUNT = 0;
    }

    public ActivityLauncherBinding(Object _bindingComponent, View _root
        , RelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
