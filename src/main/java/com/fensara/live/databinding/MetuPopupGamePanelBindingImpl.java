/*
 * Fills the game popup panel's hint text with a string looked up by key, through the data-binding
 * rebind cycle. The constructor maps the inflated views, hands the root layout and hint text to
 * the superclass, tags the root with this binding and calls invalidateAll. invalidateAll sets the
 * one dirty bit and requests a rebind. executeBindings then takes and clears the flags under the
 * lock and, if bit 0x1 was set, writes the text for key "popup_title_game" from StringsHelper.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class MetuPopupGamePanelBindingImpl extends MetuPopupGamePanelBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // rv_game has an id but no binding expression, so it is found by id and gets slot 2.
        sViewsWithIds.put(R.id.rv_game, 2);
    }

    public MetuPopupGamePanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 the hint TextView, 2 rv_game.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private MetuPopupGamePanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // mapBindings finds expression views by their binding tags, so the tags are cleared once
        // the views are located.
        this.rootLayout.setTag(null);
        this.hintText.setTag(null);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means an invalidate that arrives during binding
            // sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, StringsHelper.get("popup_title_game"));
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
