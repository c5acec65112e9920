/*
 * Holds typed references to the seven views of the function group layout, including a
 * ConstraintLayout Group and two rounded image views. It provides factories that inflate the
 * layout or bind an existing view to it. The constructor stores references only and registers no
 * observable fields, so any text binding is left to the concrete subclass.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class MetuliveViewFunctionGroupBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView ivFollow;
    @NonNull
    public final Group groupFollow;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final RoundedImageView roundAvatar;
    @NonNull
    public final RoundedImageView roundBadge;
    @NonNull
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Views arrive by position in this order from the generated subclass. Views of the same type
     * sit next to each other: two ImageViews, two RoundedImageViews and two TextViews. Swapping
     * one pair still compiles but wires each view to the wrong field.
     */
    public MetuliveViewFunctionGroupBinding(Object _bindingComponent, View _root,
        Group groupFollow, ImageView ivFollow, ImageView avatarImage,
        RoundedImageView roundAvatar, RoundedImageView roundBadge,
        TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, 0);
        this.groupFollow = groupFollow;
        this.ivFollow = ivFollow;
        this.avatarImage = avatarImage;
        this.roundAvatar = roundAvatar;
        this.roundBadge = roundBadge;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @NonNull
    public static MetuliveViewFunctionGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MetuliveViewFunctionGroupBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_view_function_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument overload with a null parent and attachToRoot false, so the
     * inflated root is not attached to any view group.
     */
    @NonNull
    public static MetuliveViewFunctionGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetuliveViewFunctionGroupBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_view_function_group, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveViewFunctionGroupBinding bind(@NonNull View view) {
        return (MetuliveViewFunctionGroupBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_view_function_group);
    }
}
