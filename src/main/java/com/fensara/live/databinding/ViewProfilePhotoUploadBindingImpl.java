/*
 * Builds the photo upload binding from an inflated view tree. An id-to-slot table feeds
 * mapBindings, and the private constructor passes the resulting slots to the parent in the
 * parent's parameter order. Rebind state lives in mDirtyFlags; invalidateAll sets it and
 * executeBindings clears it, both under the object's lock.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class ViewProfilePhotoUploadBindingImpl extends ViewProfilePhotoUploadBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is reserved for the root, so ids use slots 1 to 14, and the count passed to
    // mapBindings is 15, one above the highest slot.
    sViewsWithIds = new android.util.SparseIntArray();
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
    sViewsWithIds.put(R.id.coins, 11);
    sViewsWithIds.put(com.mingu.live.R.id.coins_layout, 12);
    sViewsWithIds.put(com.mingu.live.R.id.coins_text, 13);
    sViewsWithIds.put(com.mingu.live.R.id.delete_icon, 14);
  }

  public ViewProfilePhotoUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings places each listed view in its slot. For example, R.id.coins goes to slot 11,
    // which the private constructor then passes on as the coins argument.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }
  private ViewProfilePhotoUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (android.widget.FrameLayout) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.view.View) bindings[14]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Storing the binding under R.id.dataBinding on the root lets later lookups on that view
    // return this instance instead of creating another one.
    root.setTag(R.id.dataBinding, this);
    // This must run after the fields are assigned, because it marks the binding dirty and
    // schedules executeBindings.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Replaces the initial all-bits-set value with 0x1. hasPendingBindings then reports true
        // until executeBindings resets the flags to 0.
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
    boolean variableSet = true;
      // Returns true for any id and stores nothing.
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no field change ever schedules a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the only work done here, so no view is written during a rebind.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
