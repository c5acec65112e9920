/*
 * Holds the launcher layout's single typed view field and the static ways to obtain its binding.
 * Both inflate overloads and bind resolve through the data binding library's default component
 * against the same layout resource. The one-argument inflate uses no parent and does not attach.
 * Zero is passed as the local field count since nothing observable is tracked.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLauncherBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final RelativeLayout rootLayout;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ActivityLauncherBinding(Object _bindingComponent, View _root
        , RelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityLauncherBinding>inflateInternal(inflater, com.mingu.live.R.layout._activity_launcher, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityLauncherBinding>inflateInternal(inflater, com.mingu.live.R.layout._activity_launcher, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns a binding for a view already inflated from this layout, cast to this type.
     */
    public static ActivityLauncherBinding bind(@NonNull View view) {
        return (ActivityLauncherBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout._activity_launcher);
    }
}
