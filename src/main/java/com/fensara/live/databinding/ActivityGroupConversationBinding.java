/*
 * Holds direct references to the views of a group conversation screen as final fields, so callers
 * reach each view without lookups. The abstract class does no binding work itself. A concrete
 * subclass finds the views, passes them in the constructor's fixed parameter order and then fills
 * the static texts.
 */
package com.fensara.live.databinding;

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
    public final FrameLayout frameContainer;
    @NonNull
    public final FrameLayout frameSecond;
    @NonNull
    public final ImageView questionButton;
    @NonNull
    public final ConstraintLayout groupTaskView;
    @NonNull
    public final ImageView taskStatusIcon;
    @NonNull
    public final Layer taskInfoLayer;
    @NonNull
    public final Layer taskStatusLayer;
    @NonNull
    public final ProgressBar charmProgressBar;
    @NonNull
    public final ProgressBar rechargeProgressBar;
    @NonNull
    public final TextView charmLabel;
    @NonNull
    public final TextView charmProgress;
    @NonNull
    public final TextView groupTaskTitle;
    @NonNull
    public final TextView groupTitle;
    @NonNull
    public final TextView validityText;
    @NonNull
    public final TextView rechargeLabel;
    @NonNull
    public final TextView rechargeProgress;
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
        this.frameContainer = frameLayout;
        this.frameSecond = frameLayout2;
        this.questionButton = imageView;
        this.groupTaskView = constraintLayout;
        this.taskStatusIcon = imageView2;
        this.taskInfoLayer = layer;
        this.taskStatusLayer = layer2;
        this.charmProgressBar = progressBar;
        this.rechargeProgressBar = progressBar2;
        this.charmLabel = textView;
        this.charmProgress = textView2;
        this.groupTaskTitle = textView3;
        this.groupTitle = textView4;
        this.validityText = textView5;
        this.rechargeLabel = textView6;
        this.rechargeProgress = textView7;
        this.taskHint = textView8;
        this.taskStatusText = textView9;
        this.agencyGroupName = textView10;
        this.charmDot = view2;
        this.rechargeDot = view3;
        this.taskBottomBorder = view4;
    }
}
