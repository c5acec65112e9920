/*
 * Holds typed references to the task pendant layout's views, so callers can update them without
 * findViewById lookups. The abstract class only stores the views. ViewTaskPendantBindingImpl finds
 * them in the inflated layout and passes them to the constructor in a fixed order. Callers then
 * write progress and text directly to the public fields.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.live.addition.task_pendant.MarqueeTextView;
import com.live.addition.task_pendant.TaskPendantProgressBar;

public abstract class ViewTaskPendantBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Every view argument must already be resolved by the subclass. The trailing 0 passed to
     * ViewDataBinding means no observable fields are tracked, so nothing here rebinds when data
     * changes.
     */
    public ViewTaskPendantBinding(Object _bindingComponent, View _root, ConstraintLayout clBg,
            ConstraintLayout clRoot, ImageView ivBubbleLeft, ImageView ivBubbleRight,
            ImageView ivQuestion, ImageView ivUpOrDown, TaskPendantProgressBar pbCharms, TaskPendantProgressBar pbDays,
            TaskPendantProgressBar pbHours, MarqueeTextView tvCharmsValue, TextView tvDaysCurrentValue,
            TextView tvDaysTargetValue, TextView tvHoursCurrentValue, TextView tvHoursTargetValue,
            TextView tvTipLeft, TextView tvTipRight, TextView tvWeek, View viewWeek) {
        super(_bindingComponent, _root, 0);
        this.clBg = clBg;
        this.clRoot = clRoot;
        this.ivBubbleLeft = ivBubbleLeft;
        this.ivBubbleRight = ivBubbleRight;
        this.ivQuestion = ivQuestion;
        this.ivUpOrDown = ivUpOrDown;
        this.pbCharms = pbCharms;
        this.pbDays = pbDays;
        this.pbHours = pbHours;
        this.tvCharmsValue = tvCharmsValue;
        this.tvDaysCurrentValue = tvDaysCurrentValue;
        this.tvDaysTargetValue = tvDaysTargetValue;
        this.tvHoursCurrentValue = tvHoursCurrentValue;
        this.tvHoursTargetValue = tvHoursTargetValue;
        this.tvTipLeft = tvTipLeft;
        this.tvTipRight = tvTipRight;
        this.tvWeek = tvWeek;
        this.viewWeek = viewWeek;
    }

    @NonNull
    public final ConstraintLayout clBg;

    /**
     * Root of the layout: the Impl takes it from binding slot 0, which holds the inflated root
     * view itself.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivBubbleLeft;

    @NonNull
    public final ImageView ivBubbleRight;

    @NonNull
    public final ImageView ivQuestion;

    @NonNull
    public final ImageView ivUpOrDown;

    @NonNull
    public final TaskPendantProgressBar pbCharms;

    @NonNull
    public final TaskPendantProgressBar pbDays;

    @NonNull
    public final TaskPendantProgressBar pbHours;

    /**
     * Declared as a MarqueeTextView, unlike the other value texts, which are plain TextViews.
     */
    @NonNull
    public final MarqueeTextView tvCharmsValue;

    @NonNull
    public final TextView tvDaysCurrentValue;

    @NonNull
    public final TextView tvDaysTargetValue;

    @NonNull
    public final TextView tvHoursCurrentValue;

    @NonNull
    public final TextView tvHoursTargetValue;

    @NonNull
    public final TextView tvTipLeft;

    @NonNull
    public final TextView tvTipRight;

    @NonNull
    public final TextView tvWeek;

    /**
     * Typed as a plain View, so only generic View operations such as visibility or background are
     * available without a cast.
     */
    @NonNull
    public final View viewWeek;

    @NonNull
    public static ViewTaskPendantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ViewTaskPendantBinding>inflateInternal(inflater, com.mingu.live.R.layout.view_task_pendant, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewTaskPendantBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ViewTaskPendantBinding>inflateInternal(inflater, com.mingu.live.R.layout.view_task_pendant, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ViewTaskPendantBinding bind(@NonNull View view) {
        return (ViewTaskPendantBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.view_task_pendant);
    }
}
