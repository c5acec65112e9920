/*
 * Binds a two-slot layout that has no text or variable to write. The constructor maps the views,
 * clears the root layout's tag, registers itself on the root and invalidates. executeBindings only
 * resets dirtyFlags under the object's lock, so the sole effect of a rebind is that
 * hasPendingBindings turns false.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class MetuliveItemAnchorTaskTypePkBindingImpl extends MetuliveItemAnchorTaskTypePkBinding {
    public long dirtyFlags;

    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public MetuliveItemAnchorTaskTypePkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root layout at 0, placed from its tag, and the view with R.id.cv_content
        // at 1, placed from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdToIndex));
    }

    private MetuliveItemAnchorTaskTypePkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.dirtyFlags = -1L;
        ComposeView contentView = (ComposeView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves dirtyFlags at 1 and schedules a rebind, which will simply clear the flags.
        invalidateAll();
    }

    static {
        viewIdToIndex.put(R.id.cv_content, 1);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any argument without storing it and always returns true.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no observable field is tracked.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing depends on the flags here, so they are only cleared, under the same lock that
        // invalidateAll uses.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
