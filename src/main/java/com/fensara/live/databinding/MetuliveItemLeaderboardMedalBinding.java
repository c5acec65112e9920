package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.LiveRankData;
import com.fensara.live.biz.live.widget.FollowButton;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;

/**
 * Holds a medal leaderboard row's avatar, follow button, name and medal text views, plus the
 * bindable mRankData.
 */
public abstract class MetuliveItemLeaderboardMedalBinding extends ViewDataBinding {
    @NonNull
    public final MutilAvaterWidget medalAvatarWidget;
    @NonNull
    public final FollowButton followButton;
    @NonNull
    public final TextView medalNameText;
    @NonNull
    public final TextView medalText;

    @Bindable
    public LiveRankData mRankData;

    public MetuliveItemLeaderboardMedalBinding(Object _bindingComponent, View _root,
            MutilAvaterWidget medalAvatarWidget, FollowButton followButton, TextView medalNameText,
            TextView medalText) {
        // The 0 means no observable fields are registered by this binding.
        super(_bindingComponent, _root, 0);
        this.medalAvatarWidget = medalAvatarWidget;
        this.followButton = followButton;
        this.medalNameText = medalNameText;
        this.medalText = medalText;
    }

    @NonNull
    public static MetuliveItemLeaderboardMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MetuliveItemLeaderboardMedalBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_item_leaderboard_medal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveItemLeaderboardMedalBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetuliveItemLeaderboardMedalBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_item_leaderboard_medal, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveItemLeaderboardMedalBinding bind(@NonNull View view) {
        return (MetuliveItemLeaderboardMedalBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_item_leaderboard_medal);
    }
}
