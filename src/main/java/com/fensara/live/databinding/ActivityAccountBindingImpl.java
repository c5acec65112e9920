/*
 * Builds the account-screen binding by finding its views in an inflated tree and keeps one dirty
 * flag for rebinding. The public constructor maps the tree into an array through VIEW_IDS; the
 * private one casts each slot to the parent's field, tags the root, and finally calls
 * invalidateAll. With no binding expressions, executeBindings only resets the flag and
 * hasPendingBindings reports whether a pass is still due.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.facebook.R;

public class ActivityAccountBindingImpl extends ActivityAccountBinding {
    /**
     * All bits set at start so hasPendingBindings is true until a pass runs; invalidateAll later
     * replaces this with 1.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.title, 1);
        VIEW_IDS.put(io.rong.imkit.R.id.back, 2);
        VIEW_IDS.put(com.mingu.live.R.id.title_tv, 3);
        VIEW_IDS.put(com.mingu.live.R.id.iamge, 4);
        VIEW_IDS.put(com.mingu.live.R.id.tv_heading, 5);
        VIEW_IDS.put(io.rong.imkit.R.id.tv_content, 6);
        VIEW_IDS.put(com.mingu.live.R.id.delete, 7);
    }

    public ActivityAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 equals the root slot plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private ActivityAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the VIEW_IDS indices: for example the delete id at 7 becomes deleteText and
        // the image id at 4 becomes imageView, so changing an index here must match the map.
        super(bindingComponent, root, (FrameLayout) bindings[2], (TextView) bindings[7], (ImageView) bindings[4],
                (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[3], (TextView) bindings[6],
                (TextView) bindings[5]);
        // 访问 LinearLayout
        ((LinearLayout) bindings[0]).setTag(null);
        // Registers this instance on the root view under the dataBinding key, so finding a binding
        // for this view returns it.
        root.setTag(com.mingu.live.R.id.dataBinding, this);
        // Called last so requestRebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions exist for this layout, so the pass just marks everything bound.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Runs after the lock is released; requestRebind schedules the next executeBindings.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so field changes never ask for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object tag) {
        // Every variable id is reported as handled, and the value is dropped.
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
