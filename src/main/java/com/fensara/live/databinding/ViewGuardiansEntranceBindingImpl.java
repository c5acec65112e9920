/*
 * Finds ten views by id plus the root ConstraintLayout, and passes nine of them to the parent
 * constructor in the parent's parameter order. It then tags the root with itself and schedules a
 * rebind. The binding has no variables or observable fields, so setVariable keeps nothing,
 * onFieldChange returns false, and executeBindings just clears mDirtyFlags under the lock. After
 * construction, the views keep whatever state the layout gave them.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;

public class ViewGuardiansEntranceBindingImpl extends ViewGuardiansEntranceBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 through 10 and the root takes slot 0, which is why eleven slots are
        // requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no1_style_container, 1);
        sViewsWithIds.put(R.id.img_wing, 2);
        sViewsWithIds.put(R.id.guardian_no1_avatar, 3);
        sViewsWithIds.put(R.id.img_crown, 4);
        sViewsWithIds.put(R.id.iv_guardian_no1_small, 5);
        sViewsWithIds.put(R.id.img_right, 6);
        sViewsWithIds.put(R.id.week_guardian_knight, 7);
        sViewsWithIds.put(R.id.empty_style_container, 8);
        sViewsWithIds.put(R.id.empty_wing, 9);
        sViewsWithIds.put(R.id.week_guardian_knight_empty, 10);
    }

    public ViewGuardiansEntranceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ViewGuardiansEntranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the parent's parameters rather than the id order. For example,
        // emptyStyleContainer is slot 8, guardianNo1Avatar is slot 3, imgWing is slot 2 and
        // no1StyleContainer is slot 1.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[8]
            , (AppCompatImageView) bindings[9]
            , (RoundedImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[10]
            );
        // The img_right view in slot 6 matches no parent parameter, so the binding exposes no
        // field for it.
        AppCompatImageView imgRight = (AppCompatImageView) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initial flags with 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until the requested rebind has run executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public  final void invalidateAll() {

        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {

        // Claims every variable id without keeping a value, because no variable fields exist.
        return true;
    }

    @Override
    public final boolean onFieldChange( int localFieldId,  Object object,  int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // A rebind only resets the flags, so no view is modified here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
