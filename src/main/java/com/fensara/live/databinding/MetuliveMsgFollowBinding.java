/*
 * Holds the avatar, button and text views of the follow-message layout and creates bindings for
 * it. The inflate overloads build metulive_msg_follow with the default binding component, and bind
 * attaches to a view already inflated from it. The concrete subclass locates the three views and
 * passes them to the constructor.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MetuliveMsgFollowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView button;
    @NonNull
    public final TextView contentText;
    public MetuliveMsgFollowBinding(Object _bindingComponent, View _root,  ImageView avatar,  ImageView button,  TextView contentText) {
        // No observable fields are registered, hence the 0.
        super(_bindingComponent, _root, 0);
        this.avatar = avatar;
        this.button = button;
        this.contentText = contentText;
    }
    public static final int noIncludeIndex=0;

    @NonNull
    public static MetuliveMsgFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MetuliveMsgFollowBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_msg_follow, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveMsgFollowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the returned root is left detached for the caller
        // to add.
        return ViewDataBinding.<MetuliveMsgFollowBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_msg_follow, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveMsgFollowBinding bind(@NonNull View view) {
        return (MetuliveMsgFollowBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_msg_follow);
    }
}
