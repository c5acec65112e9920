/*
 * Concrete binding for this layout. A static id-to-slot table drives mapBindings, which walks the
 * root view and fills a 16-entry array. The private constructor then casts chosen slots into the
 * base class fields. A single dirty bit gates rebinding, but executeBindings only clears it
 * because no values are bound.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;

public class AnchorViewProfilePhotoUploadBindingImpl extends AnchorViewProfilePhotoUploadBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are indexes into the mapBindings array, with slot 0 being the root; the ids
        // in slots 5, 9, 13 and 14 are located but never stored, so those views get no field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upload_before_container, 1);
        sViewsWithIds.put(R.id.upload_before_img, 2);
        sViewsWithIds.put(R.id.uploading_container, 3);
        sViewsWithIds.put(R.id.uploading_img, 4);
        sViewsWithIds.put(R.id.uploading_icon, 5);
        sViewsWithIds.put(R.id.upload_success_container, 6);
        sViewsWithIds.put(R.id.upload_success_img, 7);
        sViewsWithIds.put(R.id.delete_container, 8);
        sViewsWithIds.put(R.id.delete_img, 9);
        sViewsWithIds.put(R.id.bottom_line, 10);
        sViewsWithIds.put(R.id.coinsText, 11);
        sViewsWithIds.put(R.id.cl_violation, 12);
        sViewsWithIds.put(R.id.riv_violation, 13);
        sViewsWithIds.put(R.id.tv_failed_audit, 14);
        sViewsWithIds.put(R.id.view_violation, 15);
        sViewsWithIds.put(com.mingu.live.R.id.coins_layout, 16);
        sViewsWithIds.put(com.mingu.live.R.id.extra_info_view, 17);
    }

    public AnchorViewProfilePhotoUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length: the root plus the fifteen ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private AnchorViewProfilePhotoUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: for example
        // bindings[10] (bottom_line) becomes bottomLine and bindings[15] (view_violation) becomes
        // violationView.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[12]
            , (AppCompatTextView) bindings[11]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (ConstraintLayout) bindings[6]
            , (RoundedImageView) bindings[7]
            , (ConstraintLayout) bindings[3]
            , (RoundedImageView) bindings[4]
            , (View) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[17]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root under R.id.dataBinding so it can be retrieved from
        // the view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the one dirty bit; the field starts with all bits set, so construction
                // narrows it to 0x1, and requestRebind then schedules executeBindings.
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
        // Accepts any variable and reports it as set without storing it.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
