/*
 * Holds direct references to the conversation screen's toolbar views, such as the back and more
 * containers, the title, the live label, role icons, and the user info block with avatar, name,
 * age, follow and rank controls. Static inflate and bind helpers go through ViewDataBinding with
 * the default binding component and cast the result to this type. The constructor only copies the
 * twelve views it receives into final fields, so the subclass must locate every one of them in the
 * tree and pass them in parameter order.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class ActivityConversationBinding extends ViewDataBinding {
    /**
     * Passed to the superclass as the observable local field count; the static block sets it to 0,
     * so no data objects are observed.
     */
    public static final int DEFAULT_FLAGS;
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final FrameLayout backButton;
    @NonNull
    public final TextView followButton;
    @NonNull
    public final SVGAImageView liveRankButton;
    @NonNull
    public final ConstraintLayout userInfoGroup;
    @NonNull
    public final ImageView agentIcon;
    @NonNull
    public final ImageView resellerIcon;
    @NonNull
    public final TextView livingLabel;
    @NonNull
    public final FrameLayout moreContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView ageText;
    @NonNull
    public final TextView nameText;

    /**
     * Several parameters share a type (five TextViews, two ImageViews, two FrameLayouts), so a
     * swapped argument compiles without error and only shows up as the wrong view on screen; keep
     * the order exactly as declared.
     */
    public ActivityConversationBinding(Object bindingComponent, View root, RoundedImageView avatarImage,
                                       FrameLayout backButton, TextView followButton, SVGAImageView liveRankButton,
                                       ConstraintLayout userInfoGroup, ImageView agentIcon, ImageView resellerIcon,
                                       TextView livingLabel, FrameLayout moreContainer, TextView titleText,
                                       TextView ageText, TextView nameText) {
        super(bindingComponent, root, DEFAULT_FLAGS);
        this.avatarImage = avatarImage;
        this.backButton = backButton;
        this.followButton = followButton;
        this.liveRankButton = liveRankButton;
        this.userInfoGroup = userInfoGroup;
        this.agentIcon = agentIcon;
        this.resellerIcon = resellerIcon;
        this.livingLabel = livingLabel;
        this.moreContainer = moreContainer;
        this.titleText = titleText;
        this.ageText = ageText;
        this.nameText = nameText;
    }

    static {
        DEFAULT_FLAGS = 0;
    }

    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout params; the new root is attached to it only when attachToRoot
        // is true.
        return ViewDataBinding.<ActivityConversationBinding>inflateInternal(inflater, com.mingu.live.R.layout._activity_conversation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no parent layout params.
        return ViewDataBinding.<ActivityConversationBinding>inflateInternal(inflater, com.mingu.live.R.layout._activity_conversation, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityConversationBinding bind(@NonNull View view) {
        // The view must be the root of this conversation layout, since the result is cast straight
        // to this type.
        return (ActivityConversationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout._activity_conversation);
    }
}
