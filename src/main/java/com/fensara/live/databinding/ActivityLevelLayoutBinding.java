/*
 * Declares the fourteen view fields of the level screen layout, which its subclass fills in and
 * later writes text into. The constructor only stores references in parameter order and passes
 * zero observable fields to the parent. No static inflate or bind helpers are offered here, so
 * instances come from the subclass constructor.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityLevelLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView columnExperienceTitle;
    @NonNull
    public final AppCompatTextView columnLevelTitle;
    @NonNull
    public final AppCompatTextView columnMedalTitle;
    /**
     * levelRecycler and rewardsRecycler are separate lists; the subclass fills them from the
     * level_rc and rv_rewards ids.
     */
    @NonNull
    public final RecyclerView levelRecycler;
    @NonNull
    public final TextView liveRuleDesc;
    @NonNull
    public final TextView levelRuleText;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RecyclerView rewardsRecycler;
    @NonNull
    public final ConstraintLayout tipLayout;
    @NonNull
    public final AppCompatTextView titleTv;
    @NonNull
    public final TextView rewardsTitle;
    @NonNull
    public final TextView askText;
    @NonNull
    public final TextView questionText;
    @NonNull
    public final ViewPager2 levelPager;

    /**
     * Callers pass views in this parameter order, which differs from the field order: frameLayout
     * first, then the three column titles, and levelPager last.
     */
    public ActivityLevelLayoutBinding(Object _bindingComponent, View _root
        , FrameLayout frameLayout
        , AppCompatTextView columnExperienceTitle
        , AppCompatTextView columnLevelTitle
        , AppCompatTextView columnMedalTitle
        , RecyclerView levelRecycler
        , TextView liveRuleDesc
        , TextView levelRuleText
        , RecyclerView rewardsRecycler
        , ConstraintLayout tipLayout
        , AppCompatTextView titleTv
        , TextView rewardsTitle
        , TextView askText
        , TextView questionText
        , ViewPager2 levelPager
    ) {
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
        this.columnExperienceTitle = columnExperienceTitle;
        this.columnLevelTitle = columnLevelTitle;
        this.columnMedalTitle = columnMedalTitle;
        this.levelRecycler = levelRecycler;
        this.liveRuleDesc = liveRuleDesc;
        this.levelRuleText = levelRuleText;
        this.rewardsRecycler = rewardsRecycler;
        this.tipLayout = tipLayout;
        this.titleTv = titleTv;
        this.rewardsTitle = rewardsTitle;
        this.askText = askText;
        this.questionText = questionText;
        this.levelPager = levelPager;
    }
}
