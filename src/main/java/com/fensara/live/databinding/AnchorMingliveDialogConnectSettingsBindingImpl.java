/*
 * Binds a dialog layout without writing any value to its views. All four views kept by the
 * superclass are located through the id table, and mapBindings builds a seven-slot array with the
 * root in slot 0. executeBindings only clears the dirty flags that invalidateAll set.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mingu.live.R;

public class AnchorMingliveDialogConnectSettingsBindingImpl extends AnchorMingliveDialogConnectSettingsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // tv_title is taken from the io.rong.imkit R class and the rest from com.mingu.live.R.
        // Slots 4 and 6 are the views that are only type-checked below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_empty, 1);
        sViewsWithIds.put(io.rong.imkit.R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_connect_status_label, 3);
        sViewsWithIds.put(R.id.iv_connect_status, 4);
        sViewsWithIds.put(R.id.tv_limit_on_guest_call, 5);
        sViewsWithIds.put(R.id.tv_restrictions, 6);
        sViewsWithIds.put(com.mingu.live.R.id.tv_toggle_label, 7);
    }

    public AnchorMingliveDialogConnectSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private AnchorMingliveDialogConnectSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order maps slot 3 to tvConnectStatusLabel, 5 to tvLimitOnGuestCall, 2 to
        // tvTitle and 1 to vEmpty.
        super(bindingComponent, root, (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The views below are not bound; the casts only check their types.
        ImageView connectStatusIcon = (ImageView) bindings[4];
        TextView restrictions = (TextView) bindings[6];
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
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


    /**
     * No views are updated. After the first pass, the cleared flags make hasPendingBindings return
     * false until the next invalidateAll.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
