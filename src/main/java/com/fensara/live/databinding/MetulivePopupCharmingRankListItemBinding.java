/*
 * Declares the abstract binding for a ranking list item that shows one LiveContributeRankData. Its
 * public final fields hold the views passed in by a subclass constructor, and mRankData is the
 * single bindable variable. The two inflate methods and bind hand this layout's id and the default
 * component to ViewDataBinding, which creates the concrete binding. The subclass implements
 * setRankData.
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
import com.fensara.live.biz.live.LiveContributeRankData;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;

public abstract class MetulivePopupCharmingRankListItemBinding extends ViewDataBinding {
    /**
     * A blank final that the static block below sets to 0.
     */
    public static final int DEFAULT_VALUE;

    /**
     * Writing this public field directly skips setRankData, so no rebind happens and the views
     * keep the old entry.
     */
    @Bindable
    public LiveContributeRankData mRankData;

    @NonNull
    public final FlexboxLayout flexContainer;
    
    @NonNull
    public final MutilAvaterWidget avatarView;
    
    @NonNull
    public final ImageView fansLevelIcon;
    
    @NonNull
    public final ImageView ivMedalsLabels1;
    
    @NonNull
    public final TextView charmingValueText;
    
    @NonNull
    public final TextView nicknameText;
    
    @NonNull
    public final TextView rankNumberText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The 0 passed to super means no observable local fields. The views are stored unchanged.
     */
    public MetulivePopupCharmingRankListItemBinding(Object _bindingComponent, View _root,
        FlexboxLayout flexContainer, MutilAvaterWidget avatarView, ImageView fansLevelIcon,
        ImageView ivMedalsLabels1, TextView charmingValueText, TextView nicknameText,
        TextView rankNumberText) {
        super(_bindingComponent, _root, 0);
        this.flexContainer = flexContainer;
        this.avatarView = avatarView;
        this.fansLevelIcon = fansLevelIcon;
        this.ivMedalsLabels1 = ivMedalsLabels1;
        this.charmingValueText = charmingValueText;
        this.nicknameText = nicknameText;
        this.rankNumberText = rankNumberText;
    }

    @Nullable
    public LiveContributeRankData getRankData() {
        return mRankData;
    }

    public abstract void setRankData(@Nullable LiveContributeRankData rankData);

    /**
     * With attachToRoot false, root only lends layout parameters, and the caller adds the view.
     */
    @NonNull
    public static MetulivePopupCharmingRankListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MetulivePopupCharmingRankListItemBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_popup_charming_rank_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetulivePopupCharmingRankListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetulivePopupCharmingRankListItemBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_popup_charming_rank_list_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from this item layout, because the result is cast straight to this type.
     */
    public static MetulivePopupCharmingRankListItemBinding bind(@NonNull View view) {
        return (MetulivePopupCharmingRankListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_popup_charming_rank_list_item);
    }

    /**
     * Returns avatarView itself, so both names refer to one widget.
     */
    @NonNull
    public MutilAvaterWidget getIvAvatar() {
        return avatarView;
    }
}
