/*
 * Binds the gender avatar item. mapBindings sorts the top FrameLayout into slot 0, the circular
 * avatar into slot 1 and the selection image into slot 2. The constructor only casts the last two
 * into locals, because the parent has no fields for them. It then registers itself on the root and
 * marks itself dirty, and executeBindings just clears the flag.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class ItemGenderAvatarBindingImpl extends ItemGenderAvatarBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids start at slot 1 because slot 0 holds the top FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.iv_select, 2);
    }
    public long mDirtyFlags = -1L;

    public ItemGenderAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the top view plus two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemGenderAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent stores no views, so the avatar and selection image are reachable only through
        // the root view.
        super(bindingComponent, root);
        // The casts check the class of each view; a null slot, from a missing id, passes without
        // error.
        de.hdodenhof.circleimageview.CircleImageView avatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        android.widget.ImageView ivSelect = (android.widget.ImageView) bindings[2];
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Lets the library return this binding when given the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 and requesting a rebind schedules executeBindings.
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
        // Accepts every variable id but stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resets the flag so hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
}
