/*
 * Binds the avatar example layout in three steps. The public constructor maps the tagged views
 * into a five-slot array, and the private one passes the recycler and text views up to
 * ViewAvatarExampleBinding. After that, dirtyFlags records whether a rebind is pending.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;

public class ViewAvatarExampleBindingImpl extends ViewAvatarExampleBinding {

    /**
     * Four ids take slots 1 to 4 and the root takes slot 0, giving the 5 passed to mapBindings.
     * dirtyFlags starts at -1 with every bit set, until the constructor's invalidateAll lowers it
     * to 1.
     */
    @Nullable
    public static final SparseIntArray avatarIndexMap = new SparseIntArray();
    /**
     * The dirty flags
     */
    public long dirtyFlags = -1;

    static {
        avatarIndexMap.put(R.id.tv_correct, 1);
        avatarIndexMap.put(R.id.rv_correct, 2);
        avatarIndexMap.put(R.id.tv_error, 3);
        avatarIndexMap.put(R.id.rv_error, 4);
    }

    /**
     * Instantiates a new ViewAvatarExampleBindingImpl
     *
     * @param bindingComponent The binding component
     * @param rootView         The root view
     */
    public ViewAvatarExampleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 5, null, avatarIndexMap));
    }

    // Receives the views mapped from the layout in a single pass
    private ViewAvatarExampleBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // The slots are reordered to match the superclass: rv_correct (2), rv_error (4),
        // tv_correct (1), then tv_error (3).
        super(bindingComponent, rootView,
            (RecyclerView) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so it can be looked up from
        // that view.
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so both the initial -1 and the 1 set by invalidateAll
            // report pending work.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
// Accepts any variable, null included, and returns true without storing it.
boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags and writes to no view, so a requested rebind simply ends the
            // pending state.
            this.dirtyFlags = 0;
        }
    }
}
