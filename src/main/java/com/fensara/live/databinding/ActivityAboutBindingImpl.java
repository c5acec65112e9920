/*
 * Fills the about-screen binding by locating its views in an inflated tree and keeps a single
 * dirty flag for rebinding. The public constructor maps the tree into an array indexed through
 * VIEW_IDS, and the private one casts those slots into the parent's fields, tags the root, then
 * calls invalidateAll. The layout has no expressions, so executeBindings only clears the flag and
 * hasPendingBindings reports whether it is still set.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.facebook.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {
    /**
     * Starts with every bit set so the binding counts as pending even before the constructor runs
     * invalidateAll, which then narrows it to 1.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.title, 1);
        VIEW_IDS.put(io.rong.imkit.R.id.back, 2);
        VIEW_IDS.put(com.mingu.live.R.id.title_tv, 3);
        VIEW_IDS.put(com.mingu.live.R.id.tv_version, 4);
        VIEW_IDS.put(com.mingu.live.R.id.tv_terms, 5);
        VIEW_IDS.put(com.mingu.live.R.id.tv_policy, 6);
        VIEW_IDS.put(com.mingu.live.R.id.tv_rate, 7);
    }

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover the root at index 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by the VIEW_IDS index, not by order: for example the back id sits at 2
        // and goes to backButton, while the title id at 1 goes to titleBar.
        super(bindingComponent, root, (FrameLayout) bindings[2], (ConstraintLayout) bindings[1],
                (AppCompatTextView) bindings[3], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[5], (TextView) bindings[4]);
        // 访问 LinearLayout
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding key so a later lookup on that view
        // returns this instance instead of creating a new one.
        root.setTag(com.mingu.live.R.id.dataBinding, this);
        // Runs only after all fields are set, because it marks the binding dirty and calls requestRebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound from expressions, so a pass only marks the binding clean.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called outside the lock; requestRebind schedules the pass that will run executeBindings
        // and clear the flag.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object tag) {
        // Reports every variable id as accepted while ignoring the value.
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
