/*
 * Creates the blocked-list row binding. mapBindings gathers the top view and ten id-bearing views
 * into an eleven-slot array. The constructor passes nine of them to the parent's fields and keeps
 * the restore frame and the gender-country row only as locals. After tagging the root with itself,
 * it sets one dirty bit, which the empty executeBindings later clears.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class ItemBlockedListBindingImpl extends ItemBlockedListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow this put order; for example, tvRestore sits in slot 10 while
        // fl_restore sits in slot 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.tvNickname, 2);
        sViewsWithIds.put(R.id.gender_country_root, 3);
        sViewsWithIds.put(R.id.male_female_root, 4);
        sViewsWithIds.put(R.id.gender_icon, 5);
        sViewsWithIds.put(R.id.tvAge, 6);
        sViewsWithIds.put(R.id.location_icon, 7);
        sViewsWithIds.put(R.id.tvLocation, 8);
        sViewsWithIds.put(R.id.fl_restore, 9);
        sViewsWithIds.put(R.id.tvRestore, 10);
    }
    public long mDirtyFlags = -1L;

    public ItemBlockedListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 = slot 0 for the top ConstraintLayout plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ItemBlockedListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the first one, tvAge, is read from
        // slot 6, and clRoot, the last, from slot 0.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // These two views are cast but never stored, so the cast only checks their class; a layout
        // change that alters either class fails here with ClassCastException.
        android.widget.FrameLayout flRestore = (android.widget.FrameLayout) bindings[9];
        android.widget.LinearLayout genderCountryRoot = (android.widget.LinearLayout) bindings[3];
        // this.clRoot refers to the field set from slot 0, not the constructor parameter, so this
        // clears the top layout's tag.
        this.clRoot.setTag(null);
        // Registers this binding on the root view so the library can return it for that view
        // later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no variables to track separately.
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
        // Accepts any variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the super call passes 0, so no change is
        // reported.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the pending state; no view is written.
            mDirtyFlags = 0;
        }
    }
}
