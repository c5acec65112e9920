/*
 * Declares the nineteen views of the rank page layout: a title and a subtitle, three parallel sets
 * of rank item, avatar widget, name text, score text and follow button, a content
 * ConstraintLayout, and a RecyclerViewWithEmptyView. It declares no bindable variables and passes
 * 0 observable fields to ViewDataBinding, so the views here are plain references for the caller to
 * fill. Static inflate and bind calls resolve the metulive_widget_rank_page layout with the
 * default binding component.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.components.RecyclerViewWithEmptyView;
import com.fensara.live.biz.live.widget.FollowButton2;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;

abstract public class MetuliveWidgetRankPageBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    /**
     * The first, second and third prefixes run in parallel across the follow buttons, rank items,
     * score texts and name texts, matching ivNo1Avatar to ivNo3Avatar.
     */
    @NonNull
    public final FollowButton2 firstFollowButton;
    @NonNull
    public final FollowButton2 secondFollowButton;
    @NonNull
    public final FollowButton2 thirdFollowButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final MutilAvaterWidget ivNo1Avatar;
    @NonNull
    public final MutilAvaterWidget ivNo2Avatar;
    @NonNull
    public final MutilAvaterWidget ivNo3Avatar;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerViewWithEmptyView rankRecyclerView;
    @NonNull
    public final RelativeLayout firstRankItem;
    @NonNull
    public final RelativeLayout secondRankItem;
    @NonNull
    public final RelativeLayout thirdRankItem;
    @NonNull
    public final TextView firstScoreText;
    @NonNull
    public final TextView secondScoreText;
    @NonNull
    public final TextView thirdScoreText;
    @NonNull
    public final TextView firstNameText;
    @NonNull
    public final TextView secondNameText;
    @NonNull
    public final TextView thirdNameText;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Each parameter is assigned one for one to the field of the same name, so a subclass must
     * pass the views in exactly this order; all three follow buttons come first.
     */
    public MetuliveWidgetRankPageBinding(Object _bindingComponent, View _root,
        FollowButton2 firstFollowButton,
        FollowButton2 secondFollowButton,
        FollowButton2 thirdFollowButton,
        TextView titleText,
        TextView subtitleText,
        MutilAvaterWidget ivNo1Avatar,
        MutilAvaterWidget ivNo2Avatar,
        MutilAvaterWidget ivNo3Avatar,
        ConstraintLayout contentLayout,
        RecyclerViewWithEmptyView rankRecyclerView,
        RelativeLayout firstRankItem,
        RelativeLayout secondRankItem,
        RelativeLayout thirdRankItem,
        TextView firstScoreText,
        TextView secondScoreText,
        TextView thirdScoreText,
        TextView firstNameText,
        TextView secondNameText,
        TextView thirdNameText) {
        // No observable local fields to track, hence 0.
        super(_bindingComponent, _root, 0);
        this.firstFollowButton = firstFollowButton;
        this.secondFollowButton = secondFollowButton;
        this.thirdFollowButton = thirdFollowButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ivNo1Avatar = ivNo1Avatar;
        this.ivNo2Avatar = ivNo2Avatar;
        this.ivNo3Avatar = ivNo3Avatar;
        this.contentLayout = contentLayout;
        this.rankRecyclerView = rankRecyclerView;
        this.firstRankItem = firstRankItem;
        this.secondRankItem = secondRankItem;
        this.thirdRankItem = thirdRankItem;
        this.firstScoreText = firstScoreText;
        this.secondScoreText = secondScoreText;
        this.thirdScoreText = thirdScoreText;
        this.firstNameText = firstNameText;
        this.secondNameText = secondNameText;
        this.thirdNameText = thirdNameText;
    }

    @NonNull
    public static MetuliveWidgetRankPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The new view is added to root only when attachToRoot is true; root may be null.
        return ViewDataBinding.<MetuliveWidgetRankPageBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_widget_rank_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveWidgetRankPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must add the returned view itself.
        return ViewDataBinding.<MetuliveWidgetRankPageBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_widget_rank_page, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveWidgetRankPageBinding bind(@NonNull View view) {
        // Expects a view inflated from metulive_widget_rank_page and casts the found binding to
        // this type.
        return (MetuliveWidgetRankPageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_widget_rank_page);
    }
}
