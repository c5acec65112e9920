/*
 * Finds the task pendant layout's views, puts them into the binding's fields and keeps the data
 * binding bookkeeping for a layout with no bound expressions. sViewsWithIds maps view ids to
 * slots, mapBindings fills a 23-slot array from the inflated tree, and the private constructor
 * casts chosen slots into the parent's fields. Dirty flags drive rebinding, but executeBindings
 * only clears them.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.live.addition.task_pendant.MarqueeTextView;
import com.live.addition.task_pendant.TaskPendantProgressBar;
import com.mingu.live.R;

public class ViewTaskPendantBindingImpl extends ViewTaskPendantBinding {

    /**
     * Slot 0 is reserved for the root, so ids start at 1. For example, R.id.pb_days lands in slot
     * 10, which the constructor casts to pbDays. Slots 4, 7, 11, 19 and 21 are filled but never
     * passed on as fields.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_week, 1);
        sViewsWithIds.put(R.id.tv_week, 2);
        sViewsWithIds.put(R.id.cl_bg, 3);
        sViewsWithIds.put(R.id.tv_charms, 4);
        sViewsWithIds.put(R.id.tv_charms_value, 5);
        sViewsWithIds.put(R.id.pb_charms, 6);
        sViewsWithIds.put(R.id.tv_days, 7);
        sViewsWithIds.put(R.id.tv_days_target_value, 8);
        sViewsWithIds.put(R.id.tv_days_current_value, 9);
        sViewsWithIds.put(R.id.pb_days, 10);
        sViewsWithIds.put(R.id.tv_hours, 11);
        sViewsWithIds.put(R.id.tv_hours_target_value, 12);
        sViewsWithIds.put(R.id.tv_hours_current_value, 13);
        sViewsWithIds.put(R.id.pb_hours, 14);
        sViewsWithIds.put(R.id.iv_bubble_left, 15);
        sViewsWithIds.put(R.id.tv_tip_left, 16);
        sViewsWithIds.put(R.id.iv_bubble_right, 17);
        sViewsWithIds.put(R.id.tv_tip_right, 18);
        sViewsWithIds.put(R.id.iv_bottom, 19);
        sViewsWithIds.put(R.id.iv_up_or_down, 20);
        sViewsWithIds.put(R.id.iv_bg, 21);
        sViewsWithIds.put(R.id.iv_question, 22);
    }

    /**
     * Starts at -1, so a new binding counts as pending until the first executeBindings clears it.
     */
    public long mDirtyFlags = -1;

    public ViewTaskPendantBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 23 must exceed 22, the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private ViewTaskPendantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[15],
                (ImageView) bindings[17], (ImageView) bindings[22],
                (ImageView) bindings[20], (TaskPendantProgressBar) bindings[6],
                (TaskPendantProgressBar) bindings[10],
                (TaskPendantProgressBar) bindings[14],
                (MarqueeTextView) bindings[5],
                (TextView) bindings[9],
                (TextView) bindings[8],
                (TextView) bindings[13],
                (TextView) bindings[12],
                (TextView) bindings[16],
                (TextView) bindings[18],
                (TextView) bindings[2],
                (View) bindings[1]);
        // Clears the root's tag, then stores this binding under R.id.dataBinding so code that
        // holds the view can look the binding up.
        this.clRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last, after all fields are assigned, so the first rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means a rebind is pending; requestRebind leads to executeBindings,
            // which resets the value to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions are bound, so a rebind only clears the flags, under the same lock that
     * invalidateAll and hasPendingBindings use.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
