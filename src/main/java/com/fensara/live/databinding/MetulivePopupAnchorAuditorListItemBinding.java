/*
 * Declares the abstract binding for a list item layout that shows one RoomUserInfo. Its public
 * final fields hold the views passed in by a subclass constructor, and mUserInfo is the single
 * bindable variable. The two inflate methods and bind hand this layout's id and the default
 * component to ViewDataBinding, which creates the concrete binding. The subclass implements
 * setUserInfo and pushes the user's nickname and avatar into the views.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.fensara.live.biz.live.RoomUserInfo;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;

public abstract class MetulivePopupAnchorAuditorListItemBinding extends ViewDataBinding {
    /**
     * A blank final that the static block below sets to 0.
     */
    public static final int DEFAULT_VALUE;

    /**
     * Assigning this public field directly bypasses setUserInfo, so no rebind is scheduled and the
     * views keep showing the previous user.
     */
    @Bindable
    public RoomUserInfo mUserInfo;

    @NonNull
    public final FlexboxLayout flexContainer;
    
    @NonNull
    public final ImageView ivAgent;
    
    @NonNull
    public final MutilAvaterWidget avatarView;
    
    @NonNull
    public final ImageView fansLevelIcon;
    
    @NonNull
    public final ImageView ivMedalsLabels1;
    
    @NonNull
    public final ImageView ivReseller;
    
    @NonNull
    public final TextView charmingValueText;
    
    @NonNull
    public final TextView nicknameText;
    
    @NonNull
    public final ImageView vStatusIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutItem;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The 0 passed to super declares no observable local fields. Each view argument is stored
     * as-is in its field.
     */
    public MetulivePopupAnchorAuditorListItemBinding(Object _bindingComponent, View _root,
        FlexboxLayout flexContainer, ImageView ivAgent, MutilAvaterWidget avatarView,
        ImageView fansLevelIcon, ImageView ivMedalsLabels1, ImageView ivReseller,
        TextView charmingValueText, TextView nicknameText, ImageView vStatusIcon, androidx.constraintlayout.widget.ConstraintLayout layoutItem) {
        super(_bindingComponent, _root, 0);
        this.flexContainer = flexContainer;
        this.ivAgent = ivAgent;
        this.avatarView = avatarView;
        this.fansLevelIcon = fansLevelIcon;
        this.ivMedalsLabels1 = ivMedalsLabels1;
        this.ivReseller = ivReseller;
        this.charmingValueText = charmingValueText;
        this.nicknameText = nicknameText;
        this.vStatusIcon = vStatusIcon;
        this.layoutItem = layoutItem;
    }

    @Nullable
    public RoomUserInfo getUserInfo() {
        return mUserInfo;
    }

    public abstract void setUserInfo(@Nullable RoomUserInfo userInfo);

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller must add the
     * returned root view itself.
     */
    @NonNull
    public static MetulivePopupAnchorAuditorListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MetulivePopupAnchorAuditorListItemBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_popup_anchor_auditor_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetulivePopupAnchorAuditorListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetulivePopupAnchorAuditorListItemBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_popup_anchor_auditor_list_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must have been inflated from this item layout, because the result is cast straight
     * to this type.
     */
    public static MetulivePopupAnchorAuditorListItemBinding bind(@NonNull View view) {
        return (MetulivePopupAnchorAuditorListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_popup_anchor_auditor_list_item);
    }

    /**
     * Returns the avatarView field, so both names give the same widget instance.
     */
    @NonNull
    public MutilAvaterWidget getIvAvatar() {
        return avatarView;
    }
}
