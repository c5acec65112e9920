/*
 * Binds a layout whose root holds a text view and a list. mapBindings fills three slots. The root
 * and the text view go to the parent's fields, and the list is only type-checked. Construction
 * clears the root's binding tag, registers the binding on the root and calls invalidateAll. The
 * resulting pass only clears the dirty flags, because no view takes data.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;

public class CsContentLayoutBindingImpl extends CsContentLayoutBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the two child views are mapped, to slots 1 and 2. The root takes slot 0, so the
        // array passed to mapBindings has three entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cs_content_tv, 1);
        sViewsWithIds.put(R.id.cs_content_rc, 2);
    }

    public CsContentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    /**
     * The root in slot 0 also becomes contentRoot, so the same ConstraintLayout is both the
     * binding root and a field.
     */
    private CsContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The list has no field of its own; the cast only checks its type
        RecyclerView contentList = (RecyclerView) bindings[2];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        // Clears the flags without binding anything. After one pass, hasPendingBindings reports
        // false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
