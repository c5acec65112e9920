/*
 * Builds the rank card binding from an array of root views rather than a single root. mapBindings turns
 * the roots into a six-slot bindings array, and the constructor casts those slots into the base
 * fields. It then clears each view's tag, tags the roots through setRootTag and requests a full
 * rebind. With no variables to bind, the dirty flags only record that a rebind was asked for, and
 * executeBindings just resets them.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class MetuliveViewActivityRankCardBindingImpl extends MetuliveViewActivityRankCardBinding  {

    public long mDirtyFlags = -1L;

    public MetuliveViewActivityRankCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, null, null));
    }
    private MetuliveViewActivityRankCardBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order differs from field order: the divider is slot 0 and imageFourth slot 1, while
        // imageFirst to imageThird are slots 3 to 5. Any change to the slot layout has to keep
        // these casts in step.
        super(bindingComponent, roots[0]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (View) bindings[0]
            , (TextView) bindings[2]
            );
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.imageThird.setTag(null);
        this.imageFourth.setTag(null);
        this.divider.setTag(null);
        this.tvRankName.setTag(null);
        setRootTag(roots);
        invalidateAll();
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
