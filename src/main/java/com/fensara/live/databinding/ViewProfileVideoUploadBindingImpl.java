/*
 * Builds the video upload binding by mapping ids to slots, collecting the views with mapBindings,
 * and passing them to the parent in its parameter order. mDirtyFlags is the rebind state;
 * invalidateAll and executeBindings set and clear it under the object's lock.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class ViewProfileVideoUploadBindingImpl extends ViewProfileVideoUploadBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers here differ from the photo binding. For example, coins sits in slot 9, not 11,
    // so the private constructor's indexes must match this table.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.upload_before_container, 1);
    sViewsWithIds.put(R.id.upload_before_img, 2);
    sViewsWithIds.put(R.id.uploading_container, 3);
    sViewsWithIds.put(R.id.uploading_img, 4);
    sViewsWithIds.put(R.id.uploading_icon, 5);
    sViewsWithIds.put(R.id.upload_success_container, 6);
    sViewsWithIds.put(R.id.upload_success_img, 7);
    sViewsWithIds.put(R.id.play_img, 8);
    sViewsWithIds.put(R.id.coins, 9);
    sViewsWithIds.put(R.id.delete_container, 10);
    sViewsWithIds.put(R.id.delete_img, 11);
    sViewsWithIds.put(com.mingu.live.R.id.free_label, 12);
    sViewsWithIds.put(com.mingu.live.R.id.coins_text, 13);
    sViewsWithIds.put(com.mingu.live.R.id.delete_icon, 14);
  }

  public ViewProfileVideoUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Allocates 15 slots: slot 0 for the root and slots 1 to 14 for the listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }
  private ViewProfileVideoUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (android.widget.FrameLayout) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (android.view.View) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.view.View) bindings[14]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding lets later lookups on that view find this instance.
    root.setTag(R.id.dataBinding, this);
    // Runs last so the dirty mark and scheduled rebind see fully assigned fields.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Sets the flags to 0x1, replacing the all-ones start value; executeBindings later resets
        // them to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // The flags are read inside the lock so that a concurrent invalidateAll or executeBindings
        // cannot interleave with the check.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Accepts any id by returning true, without keeping the value.
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so changes never trigger a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Only resets the flags; no view is updated.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
