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

/**
 * Holds the views of one charm rank row and the rank entry it shows.
 */
public abstract class AnchorMetulivePopupCharmingRankListItemBinding extends ViewDataBinding {
    /**
     * Always 0 and not read in this class.
     */
    public static final int DEFAULT_VALUE;

    /**
     * Written by setRankData; null clears the bound name and avatar.
     */
    @Bindable
    public LiveContributeRankData mRankData;

    @NonNull
    public final FlexboxLayout llLabels;
    
    @NonNull
    public final MutilAvaterWidget avatarWidget;
    
    @NonNull
    public final ImageView ivLevel;
    
    @NonNull
    public final ImageView ivMedalsLabels1;
    
    @NonNull
    public final TextView tvValue;
    
    @NonNull
    public final TextView tvName;
    
    @NonNull
    public final TextView tvRanKNo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    @NonNull
    public final android.widget.ImageView ivRanKNo;

    static {
        DEFAULT_VALUE = 0;
    }

    public AnchorMetulivePopupCharmingRankListItemBinding(Object _bindingComponent, View _root,
        FlexboxLayout llLabels, MutilAvaterWidget avatarWidget, ImageView ivLevel,
        ImageView ivMedalsLabels1, TextView tvValue, TextView tvName,
        TextView tvRanKNo, androidx.constraintlayout.widget.ConstraintLayout layoutRoot, android.widget.ImageView ivRanKNo) {
        // Passes 0 observable fields, so changes inside the rank data are not observed.
        super(_bindingComponent, _root, 0);
        this.llLabels = llLabels;
        this.avatarWidget = avatarWidget;
        this.ivLevel = ivLevel;
        this.ivMedalsLabels1 = ivMedalsLabels1;
        this.tvValue = tvValue;
        this.tvName = tvName;
        this.tvRanKNo = tvRanKNo;
        this.layoutRoot = layoutRoot;
        this.ivRanKNo = ivRanKNo;
    }

    /**
     * Only the nickname and avatar are bound; the rank number and charm value views must be filled
     * elsewhere.
     */
    @Nullable
    public LiveContributeRankData getRankData() {
        return mRankData;
    }

    @Nullable
    public LiveContributeRankData getData() {
        return mRankData;
    }

    public void setData(@Nullable LiveContributeRankData data) {
        setRankData(data);
    }

    public abstract void setRankData(@Nullable LiveContributeRankData rankData);

    @NonNull
    public static AnchorMetulivePopupCharmingRankListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AnchorMetulivePopupCharmingRankListItemBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_metulive_popup_charming_rank_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnchorMetulivePopupCharmingRankListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AnchorMetulivePopupCharmingRankListItemBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_metulive_popup_charming_rank_list_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AnchorMetulivePopupCharmingRankListItemBinding bind(@NonNull View view) {
        return (AnchorMetulivePopupCharmingRankListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.anchor_metulive_popup_charming_rank_list_item);
    }

    @NonNull
    public MutilAvaterWidget getIvAvatar() {
        return avatarWidget;
    }
}
