/*
 * Creates the income-flow row binding. mapBindings fills seven slots: slot 0 is the tagged root
 * and slots 1 to 6 are found by ID. The constructor passes slots 2, 0, 4, 6 and 3 to the base
 * class. Invalidation sets mDirtyFlags to 1, and executeBindings only clears it without setting
 * any view value.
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
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class MetuliveItemIncomeflowBindingImpl extends MetuliveItemIncomeflowBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.gl_center, 1);
        sViewsWithIds.put(R.id.iv_gift_type_icon, 2);
        sViewsWithIds.put(R.id.tv_gift_name, 3);
        sViewsWithIds.put(R.id.tv_gift_count, 4);
        sViewsWithIds.put(R.id.iv_gift_icon, 5);
        sViewsWithIds.put(R.id.tv_gift_income, 6);
    }

    public MetuliveItemIncomeflowBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    private MetuliveItemIncomeflowBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 1, gl_center, and slot 5, iv_gift_icon, are found but not passed to the base class.
        super(dataBindingComponent, view, (ImageView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[3]);
        // Only the root carried a binding tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any argument without storing it.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is all that is needed for hasPendingBindings to report false
        // afterward.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
