/*
 * Finds the password screen's views, stores them through the superclass and fills in their fixed
 * texts and hints. Views in slots 1–5 are found by binding tag, those in slots 6–11 by the ids
 * below, and the root sits in slot 0. invalidateAll sets the single dirty bit. executeBindings
 * clears it under the lock and, if it was set, loads the button text, three hints and the tips
 * from StringsHelper.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.R;

public class ActivityPasswordBindingImpl extends ActivityPasswordBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot of the 12-entry bindings array; the divider slots 9–11 feed the
        // superclass divider fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(io.rong.imkit.R.id.back, 7);
        sViewsWithIds.put(com.mingu.live.R.id.pass, 8);
        sViewsWithIds.put(com.mingu.live.R.id.divider1, 9);
        sViewsWithIds.put(com.mingu.live.R.id.divider2, 10);
        sViewsWithIds.put(com.mingu.live.R.id.divider3, 11);
    }

    public long mDirtyFlags = -1L;

    public ActivityPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 covers slots 0 to 11, the highest slot used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ActivityPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the superclass parameters: slot 5 is the confirm button; slots 4,
        // 3 and 2 are the confirm, new and old password inputs; slot 1 is the tips label.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Tagged views lose their tag once they are captured.
        this.confirmButton.setTag(null);
        this.confirmPassword.setTag(null);
        this.newPassword.setTag(null);
        this.oldPassword.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.majusculeTips.setTag(null);
        // The root keeps a reference to this binding under R.id.dataBinding.
        root.setTag(com.mingu.live.R.id.dataBinding, this);
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen together under the lock, so a request that comes in
            // mid-pass sets the bit again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bit is set only by invalidateAll, including the first call from the constructor.
        // Later passes change nothing unless invalidateAll runs again.
        if ((dirtyFlags & 0x1L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, com.fensara.live.strings.StringsHelper.getString("confirm"));
                this.confirmPassword.setHint(com.fensara.live.strings.StringsHelper.getString("password_new_confirm"));
                this.newPassword.setHint(com.fensara.live.strings.StringsHelper.getString("password_new_enter"));
                this.oldPassword.setHint(com.fensara.live.strings.StringsHelper.getString("password_old"));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.majusculeTips, com.fensara.live.strings.StringsHelper.getString("password_majuscule"));
        }
    }
}
