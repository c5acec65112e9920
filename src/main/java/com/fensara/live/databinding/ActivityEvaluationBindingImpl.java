/*
 * Binding whose nineteen slots are filled by mapBindings but not kept. The private constructor
 * reads only slot 0, to clear the root's tag, then registers the binding on the root and
 * invalidates it. With no view fields, variables or expressions, executeBindings just clears the
 * dirty flags, and hasPendingBindings turns false after the first rebind.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.mingu.live.R;

/**
 * 评价页面
 */
public class ActivityEvaluationBindingImpl extends ActivityEvaluationBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 18. No field stores these views, so the table only tells
        // mapBindings where to place them during its walk.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 1);
        sViewsWithIds.put(R.id.nickname, 2);
        sViewsWithIds.put(R.id.call_duration, 3);
        sViewsWithIds.put(R.id.satisfied_container, 4);
        sViewsWithIds.put(R.id.satisfied, 5);
        sViewsWithIds.put(R.id.img_satisfied, 6);
        sViewsWithIds.put(R.id.tv_satisfied, 7);
        sViewsWithIds.put(R.id.unsatisfied, 8);
        sViewsWithIds.put(R.id.img_unsatisfied, 9);
        sViewsWithIds.put(R.id.tv_unsatisfied, 10);
        sViewsWithIds.put(R.id.tag_container, 11);
        sViewsWithIds.put(R.id.tags_rv, 12);
        sViewsWithIds.put(R.id.confirm, 13);
        sViewsWithIds.put(R.id.evaluation_title_another, 14);
        sViewsWithIds.put(R.id.recommend_rv, 15);
        sViewsWithIds.put(R.id.avatar, 16);
        sViewsWithIds.put(R.id.close, 17);
        sViewsWithIds.put(R.id.iv_close, 18);
    }

    public long mDirtyFlags = -1L;


    public ActivityEvaluationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the array one above the largest mapped index, 18; the null means there are no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private ActivityEvaluationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Apart from slot 0, whose tag is cleared next, the bindings array is dropped when this
        // constructor returns.
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports success for any id without storing anything.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
