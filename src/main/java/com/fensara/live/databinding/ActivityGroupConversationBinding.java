/*
 * Holds direct references to the views of a group conversation screen as final fields, so callers
 * reach each view without lookups. The abstract class does no binding work itself. A concrete
 * subclass finds the views, passes them in the constructor's fixed parameter order and then fills
 * the static texts.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGroupConversationBinding extends ViewDataBinding {
    public static final int noVariableId;
    @NonNull
    public final FrameLayout backBtn;
    @NonNull
    public final FrameLayout btnGroupMember;
    @NonNull
    public final ImageView btnQuestion;
    @NonNull
    public final ConstraintLayout groupTask;
    @NonNull
    public final ImageView taskStatusIcon;
    @NonNull
    public final Layer taskInfoLayer;
    @NonNull
    public final Layer taskStatusLayer;
    @NonNull
    public final ProgressBar pbCharm;
    @NonNull
    public final ProgressBar pbRecharge;
    @NonNull
    public final TextView tvCharmLabel;
    @NonNull
    public final TextView tvCharmProgress;
    @NonNull
    public final TextView groupTaskTitle;
    @NonNull
    public final TextView groupTitle;
    @NonNull
    public final TextView validityText;
    @NonNull
    public final TextView tvRechargeLabel;
    @NonNull
    public final TextView tvRechargeProgress;
    @NonNull
    public final TextView taskHint;
    @NonNull
    public final TextView taskStatusText;
    @NonNull
    public final TextView agencyGroupName;
    @NonNull
    public final View charmDot;
    @NonNull
    public final View rechargeDot;
    @NonNull
    public final View taskBottomBorder;

    static {
        noVariableId = 0;
    }

    /**
     * Each argument goes into the field at the same position, so a subclass must pass its views in
     * exactly this order. Most neighbours share a type, ten of them TextViews. Swapping two of
     * those would still compile and would silently attach texts to the wrong views.
     */
    public ActivityGroupConversationBinding(Object obj, View view, FrameLayout frameLayout, FrameLayout frameLayout2, ImageView imageView, ConstraintLayout constraintLayout, ImageView imageView2, Layer layer, Layer layer2, ProgressBar progressBar, ProgressBar progressBar2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, View view2, View view3, View view4) {
        // The third argument is ViewDataBinding's count of observed local fields. Passing 0 means
        // no observable data is tracked, which is why the subclass's onFieldChange can always
        // return false.
        super(obj, view, 0);
        this.backBtn = frameLayout;
        this.btnGroupMember = frameLayout2;
        this.btnQuestion = imageView;
        this.groupTask = constraintLayout;
        this.taskStatusIcon = imageView2;
        this.taskInfoLayer = layer;
        this.taskStatusLayer = layer2;
        this.pbCharm = progressBar;
        this.pbRecharge = progressBar2;
        this.tvCharmLabel = textView;
        this.tvCharmProgress = textView2;
        this.groupTaskTitle = textView3;
        this.groupTitle = textView4;
        this.validityText = textView5;
        this.tvRechargeLabel = textView6;
        this.tvRechargeProgress = textView7;
        this.taskHint = textView8;
        this.taskStatusText = textView9;
        this.agencyGroupName = textView10;
        this.charmDot = view2;
        this.rechargeDot = view3;
        this.taskBottomBorder = view4;
    }

    @NonNull
    public static ActivityGroupConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityGroupConversationBinding>inflateInternal(inflater, com.mingu.live.R.layout.activity_group_conversation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityGroupConversationBinding>inflateInternal(inflater, com.mingu.live.R.layout.activity_group_conversation, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGroupConversationBinding bind(@NonNull View view) {
        return (ActivityGroupConversationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.activity_group_conversation);
    }
}
