/*
 * Fills the base binding from a three-slot view map and tracks one dirty bit. executeBindings only
 * clears that bit, because no expressions, variables or observed fields exist.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import io.rong.imkit.R;

public class DialogLivSingle1BindingImpl extends DialogLivSingle1Binding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // R here is the imported io.rong.imkit.R, so the content id comes from that class while
        // the confirm id comes from io.rong.sight.R. Content takes slot 1 and confirm takes slot
        // 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(io.rong.sight.R.id.tv_confirm, 2);
    }

    public DialogLivSingle1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private DialogLivSingle1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // dialogRoot is slot 0, which is the root view itself, so the root field and the tag
        // clearing below refer to the same view.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.dialogRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a pending full pass and is the only flag.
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableCheck = true;
        return variableCheck;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is written to views; clearing the flag is the entire pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
