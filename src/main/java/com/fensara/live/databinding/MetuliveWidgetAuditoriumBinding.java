/*
 * Holds typed references to three multi-avatar widgets and a count TextView from the auditorium
 * layout, plus a bindable AuditoriumWidget variable. It provides factories that inflate the layout
 * or bind an existing view to it. It reserves three observable field slots and leaves
 * setAuditorium abstract, so a concrete subclass decides how the variable is stored and applied to
 * the views.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.widget.AuditoriumWidget;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;

public abstract class MetuliveWidgetAuditoriumBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final MutilAvaterWidget avatarWidgetOne;
    @NonNull
    public final MutilAvaterWidget avatarWidgetThree;
    @NonNull
    public final MutilAvaterWidget avatarWidgetTwo;
    @NonNull
    public final TextView countText;
    @Bindable
    public AuditoriumWidget mAuditorium;

    static {
        DEFAULT_VALUE = 0;
    }

    public MetuliveWidgetAuditoriumBinding(Object _bindingComponent, View _root,
        MutilAvaterWidget avatarWidgetOne, MutilAvaterWidget avatarWidgetTwo,
        MutilAvaterWidget avatarWidgetThree, TextView countText) {
        // The third argument, 3, sizes the library's table of observed fields, so the concrete
        // subclass can register up to three of them.
        super(_bindingComponent, _root, 3);
        this.avatarWidgetOne = avatarWidgetOne;
        this.avatarWidgetTwo = avatarWidgetTwo;
        this.avatarWidgetThree = avatarWidgetThree;
        this.countText = countText;
    }
    public abstract void setAuditorium(@Nullable AuditoriumWidget auditorium);

    @NonNull
    public static MetuliveWidgetAuditoriumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MetuliveWidgetAuditoriumBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_widget_auditorium, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveWidgetAuditoriumBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetuliveWidgetAuditoriumBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_widget_auditorium, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveWidgetAuditoriumBinding bind(@NonNull View view) {
        return (MetuliveWidgetAuditoriumBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_widget_auditorium);
    }
}
