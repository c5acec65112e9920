/*
 * Concrete binding for the multi-avatar widget. It locates the avatar and SVGA views by id, clears
 * the root's tag and tags the root with this binding. The layout has no expressions, so the rebind
 * cycle only sets and clears the dirty flag. invalidateAll sets bit 0x1 and requests a rebind, and
 * executeBindings resets the flags to 0, which makes hasPendingBindings report false afterwards.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;

public class MetuWidgetUserMultiAvaterBindingImpl extends MetuWidgetUserMultiAvaterBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        // Slot numbers must agree with the casts in the private constructor: 1 is the avatar and 2
        // the SVGA view.
        sViewsWithIds.put(R.id.svImageView, 2);
    }

    public MetuWidgetUserMultiAvaterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 and 2 the id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private MetuWidgetUserMultiAvaterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RoundedImageView) bindings[1]
            , (SVGAImageView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The dataBinding tag on the root lets the library return this same instance when the view
        // is bound again.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
