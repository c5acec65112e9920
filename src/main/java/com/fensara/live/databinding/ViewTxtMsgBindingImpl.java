/*
 * Wraps an inflated message view tree: the id table drives mapBindings, the private constructor
 * hands slots 1 to 8 to the parent, and mDirtyFlags tracks rebinds under the object's lock.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.rong.imkit.R;

public class ViewTxtMsgBindingImpl extends ViewTxtMsgBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The ids come from three different generated R classes, and each entry matches a view only if
    // that class's id equals the id the view carries in the layout.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(com.facebook.R.id.message, 2);
    sViewsWithIds.put(com.mingu.live.R.id.translation_container, 3);
    sViewsWithIds.put(com.mingu.live.R.id.line, 4);
    sViewsWithIds.put(com.mingu.live.R.id.translation_message, 5);
    sViewsWithIds.put(com.mingu.live.R.id.translation_switcher_container, 6);
    sViewsWithIds.put(com.mingu.live.R.id.translation_logo, 7);
    sViewsWithIds.put(com.mingu.live.R.id.translation_switcher, 8);
  }

  public ViewTxtMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: slot 0 holds the root and slots 1 to 8 hold the listed views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private ViewTxtMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.view.View) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Storing this binding on the root under R.id.dataBinding lets later lookups on that view
    // reuse it.
    root.setTag(com.mingu.live.R.id.dataBinding, this);
    // Called after the parent has assigned the fields, so the scheduled rebind runs on a complete
    // binding.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones start value with 0x1, which keeps hasPendingBindings true until
        // executeBindings sets it to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Returns true for every id without storing the value.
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
        // Clearing the flags is all a rebind does; no view is changed.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
