/*
 * Looks up the views of a layout whose root is a FrameLayout holding a WebView, but binds no data.
 * The constructor maps the view tree into a two-slot array and hands the WebView to the base
 * class. It then tags the root with this binding and calls invalidateAll, which sets the dirty
 * flag and requests a rebind. The dirty flag is the only state kept, and executeBindings later
 * just clears it.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class MetuliveRoomGameViewBindingImpl extends MetuliveRoomGameViewBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is filled by matching the view ID, not a binding tag, so only slot 0 has its tag
        // cleared in the constructor.
        sViewsWithIds.put(R.id.webView, 1);
    }

    public long mDirtyFlags = -1L;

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
            // Any nonzero value counts as pending: the flag starts at -1, invalidateAll makes it
            // 1, and only executeBindings brings it back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object owner) {
        return true;
    }

    @Override
    public final boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        return false;
    }

    public MetuliveRoomGameViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private MetuliveRoomGameViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (WebView) bindings[1]
        );
        ((FrameLayout) bindings[0]).setTag(null);
            root.setTag(R.id.dataBinding,this);
        invalidateAll();
    }
}
