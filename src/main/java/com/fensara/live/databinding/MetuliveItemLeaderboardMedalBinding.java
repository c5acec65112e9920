/*
 * Holds the views of the medal leaderboard row behind the ViewDataBinding API: an avatar widget, a
 * follow button, name and value texts, and a medal row with three head images. The subclass passes
 * the views into the constructor. A LiveRankData field is marked bindable, but this class declares
 * no setter for it. The static inflate and bind methods pass the medal leaderboard layout id to
 * ViewDataBinding, which builds the binding class registered for it.
 */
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

public abstract class MetuliveItemLeaderboardMedalBinding extends ViewDataBinding {
    @NonNull
    public final MutilAvaterWidget newAvatarView;
    @NonNull
    public final FollowButton followButton;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final android.widget.LinearLayout llMedal;
    @NonNull
    public final android.widget.ImageView ivHead0;
    @NonNull
    public final android.widget.ImageView ivHead1;
    @NonNull
    public final android.widget.ImageView ivHead2;

    @Bindable
    public LiveRankData mRankData;

    /**
     * Arguments are stored in the order given, so the subclass has to pass views in exactly this
     * order; ivHead0 to ivHead2 are the three images inside llMedal.
     */
    public MetuliveItemLeaderboardMedalBinding(Object _bindingComponent, View _root,
            MutilAvaterWidget newAvatarView, FollowButton followButton, TextView tvName,
            TextView valueText, android.widget.LinearLayout llMedal, android.widget.ImageView ivHead0, android.widget.ImageView ivHead1, android.widget.ImageView ivHead2) {
        // The 0 means no observable local fields, so edits inside LiveRankData trigger no rebind
        // on their own.
        super(_bindingComponent, _root, 0);
        this.newAvatarView = newAvatarView;
        this.followButton = followButton;
        this.tvName = tvName;
        this.valueText = valueText;
        this.llMedal = llMedal;
        this.ivHead0 = ivHead0;
        this.ivHead1 = ivHead1;
        this.ivHead2 = ivHead2;
    }

    @NonNull
    public static MetuliveItemLeaderboardMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false with a parent applies the parent's layout params without adding the
        // row.
        return ViewDataBinding.<MetuliveItemLeaderboardMedalBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_item_leaderboard_medal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveItemLeaderboardMedalBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetuliveItemLeaderboardMedalBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_item_leaderboard_medal, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveItemLeaderboardMedalBinding bind(@NonNull View view) {
        // Wraps an already inflated medal row; the layout id picks the binding class that is
        // built.
        return (MetuliveItemLeaderboardMedalBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_item_leaderboard_medal);
    }
}
