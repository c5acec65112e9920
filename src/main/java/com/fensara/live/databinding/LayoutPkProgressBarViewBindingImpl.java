/*
 * Concrete binding for the same layout. The public constructor walks the inflated tree into a
 * six-slot array, and the private one casts slots into the base fields. invalidateAll then
 * schedules a first pass. No strings or variables are bound, so executeBindings only clears the
 * dirty bits that invalidateAll and hasPendingBindings share under the instance lock.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;

public class LayoutPkProgressBarViewBindingImpl extends LayoutPkProgressBarViewBinding  {

    @Nullable
    public static final SparseIntArray idMap = new SparseIntArray();
    static {
        // Each value is the array slot mapBindings fills for that id. Slot 0 is always the root,
        // so the count of 6 passed below is the highest slot, 5, plus one.
        idMap.put(R.id.view_left, 1);
        idMap.put(R.id.view_right, 2);
        idMap.put(R.id.tv_left, 3);
        idMap.put(R.id.tv_right, 4);
        idMap.put(R.id.svga_pk, 5);
    }

    public LayoutPkProgressBarViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, idMap));
    }
    private LayoutPkProgressBarViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (View) bindings[1]
            , (View) bindings[2]
            );
        SVGAImageView svgaPk = (SVGAImageView) bindings[5];
        TextView tvLeft = (TextView) bindings[3];
        TextView tvRight = (TextView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Registers this object on the root so the binding can later be looked up from the view.
        root.setTag(R.id.dataBinding, this);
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
        boolean variableSet = true;
            return variableSet;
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
