/*
 * Holds the normal leaderboard row's views, avatar, follow button, decorator flexbox, rank, sort
 * and info texts, a stroked nickname text and a content layout, together with a bindable
 * LiveRankData. setData and setRankData are two names for the same update: setData forwards to the
 * abstract setRankData, which the concrete binding implements. getData returns the stored
 * mRankData. The static inflate and bind methods pass this layout's id to ViewDataBinding, which
 * builds the binding class registered for it.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.fensara.live.biz.live.LiveRankData;
import com.fensara.live.biz.live.widget.FollowButton2;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;
import com.fensara.live.widget.StrokeTextView;

public abstract class MetuliveItemLeaderboardNormalBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    @NonNull
    public final MutilAvaterWidget avatarWidget;
    @NonNull
    public final FollowButton2 followButton;
    @NonNull
    public final FlexboxLayout decoratorsLayout;
    @NonNull
    public final TextView rankText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final StrokeTextView nicknameText;
    @NonNull
    public final TextView sortText;
    @NonNull
    public final android.widget.TextView infoText;

    @Bindable
    public LiveRankData mRankData;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Views are stored in parameter order, so the subclass has to supply them in exactly this
     * order; decoratorsLayout is a FlexboxLayout, so its children wrap across lines.
     */
    public MetuliveItemLeaderboardNormalBinding(Object _bindingComponent, View _root,
            MutilAvaterWidget avatarWidget, FollowButton2 followButton, FlexboxLayout decoratorsLayout,
            TextView rankText, ConstraintLayout contentLayout, StrokeTextView nicknameText,
            TextView sortText, android.widget.TextView infoText) {
        // The 0 means no observable local fields, so changes inside LiveRankData are not observed
        // and the row needs setRankData again to refresh.
        super(_bindingComponent, _root, 0);
        this.avatarWidget = avatarWidget;
        this.followButton = followButton;
        this.decoratorsLayout = decoratorsLayout;
        this.rankText = rankText;
        this.contentLayout = contentLayout;
        this.nicknameText = nicknameText;
        this.sortText = sortText;
        this.infoText = infoText;
    }
    @Nullable
    public LiveRankData getData() {
        return mRankData;
    }

    public void setData(@Nullable LiveRankData data) {
        // Routed through setRankData so that the subclass's handling, not a plain field write,
        // runs for every update.
        setRankData(data);
    }

    /**
     * Implemented by the concrete binding for this layout.
     */
    public abstract void setRankData(@Nullable LiveRankData rankData);

    @NonNull
    public static MetuliveItemLeaderboardNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false with a parent applies the parent's layout params without adding the
        // row.
        return ViewDataBinding.<MetuliveItemLeaderboardNormalBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_item_leaderboard_normal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveItemLeaderboardNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetuliveItemLeaderboardNormalBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_item_leaderboard_normal, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveItemLeaderboardNormalBinding bind(@NonNull View view) {
        // Wraps an already inflated row; the layout id picks the binding class to build.
        return (MetuliveItemLeaderboardNormalBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_item_leaderboard_normal);
    }
}
