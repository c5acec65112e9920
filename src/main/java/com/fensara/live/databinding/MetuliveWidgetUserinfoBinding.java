/*
 * Declares the binding for the metulive_widget_userinfo layout, which holds six view fields plus a
 * bindable UserInfo. Subclasses receive the user through the abstract setUserInfo, and getUserInfo
 * reads the field back. The static inflate and bind methods pass the layout id and the default
 * binding component to ViewDataBinding, which builds the concrete binding.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class MetuliveWidgetUserinfoBinding extends androidx.databinding.ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView badgeImage;
    @NonNull
    public final com.fensara.live.biz.live.widget.MutilAvaterWidget avatarWidget;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView idText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView genderImage;
    @NonNull
    public final android.widget.TextView levelText;
    /**
     * getUserInfo returns whatever this field holds, which is null until it is assigned.
     */
    @Bindable
    public com.fensara.live.biz.entity.UserInfo mUserInfo;

    public MetuliveWidgetUserinfoBinding(java.lang.Object _bindingComponent, android.view.View _root,
        androidx.appcompat.widget.AppCompatImageView badgeImage,
        com.fensara.live.biz.live.widget.MutilAvaterWidget avatarWidget,
        android.widget.TextView nameText,
        android.widget.TextView idText,
        androidx.appcompat.widget.AppCompatImageView genderImage,
        android.widget.TextView levelText) {
        // No observable local fields, matching LOCAL_FIELD_COUNT of 0.
        super(_bindingComponent, _root, 0);
        this.badgeImage = badgeImage;
        this.avatarWidget = avatarWidget;
        this.nameText = nameText;
        this.idText = idText;
        this.genderImage = genderImage;
        this.levelText = levelText;
    }
    @Nullable
    public com.fensara.live.biz.entity.UserInfo getUserInfo() {
        return mUserInfo;
    }

    /**
     * Abstract, so each subclass decides how a user, or null, reaches the views and mUserInfo.
     */
    public abstract void setUserInfo(@Nullable com.fensara.live.biz.entity.UserInfo userInfo);

    @NonNull
    public static MetuliveWidgetUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.<MetuliveWidgetUserinfoBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_widget_userinfo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveWidgetUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is detached and its root layout parameters are
        // not resolved.
        return ViewDataBinding.<MetuliveWidgetUserinfoBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_widget_userinfo, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveWidgetUserinfoBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (MetuliveWidgetUserinfoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_widget_userinfo);
    }
}
