/*
 * Exposes the three image views of the view_avatar_upload layout as final fields and offers static
 * ways to get a binding for that layout. The two inflate methods create the views, while bind
 * wraps a view that already exists. All three go through ViewDataBinding with the default
 * DataBindingComponent, which selects the concrete subclass. That subclass then fills the fields
 * through this constructor.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ViewAvatarUploadBinding extends ViewDataBinding {
    public static final int NONE;
    @NonNull
    public final AppCompatImageView avatar;
    @NonNull
    public final AppCompatImageView camera;
    @NonNull
    public final AppCompatImageView uploadingIcon;

    static {
        NONE = 0;
    }

    public ViewAvatarUploadBinding(Object _bindingComponent, View _root,
                                   AppCompatImageView avatar, AppCompatImageView camera, AppCompatImageView uploadingIcon) {
        // The 0 tells ViewDataBinding that this layout tracks no observable fields.
        super(_bindingComponent, _root, 0);
        this.avatar = avatar;
        this.camera = camera;
        this.uploadingIcon = uploadingIcon;
    }

    @NonNull
    public static ViewAvatarUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates view_avatar_upload under root and attaches the result only when attachToRoot is
        // true. The parent can still affect layout parameters when the result is not attached.
        return ViewDataBinding.<ViewAvatarUploadBinding>inflateInternal(inflater, com.mingu.live.R.layout.view_avatar_upload, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewAvatarUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attachToRoot false, so the new view tree is attached to nothing.
        return ViewDataBinding.<ViewAvatarUploadBinding>inflateInternal(inflater, com.mingu.live.R.layout.view_avatar_upload, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ViewAvatarUploadBinding bind(@NonNull View view) {
        // The view must be the root of a view_avatar_upload layout, because the result is cast to
        // this type.
        return (ViewAvatarUploadBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.view_avatar_upload);
    }
}
