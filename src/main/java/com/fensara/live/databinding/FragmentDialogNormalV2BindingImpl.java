/*
 * Binds one click listener to the confirm and cancel views of a dialog layout. The constructor
 * collects five views and sets bit 0x2. setVariable stores a new listener and adds bit 0x1.
 * executeBindings takes and clears the bits under the lock, then rebinds both views if either bit
 * was set.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;

public class FragmentDialogNormalV2BindingImpl extends FragmentDialogNormalV2Binding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Title and content are found by id in slots 3 and 4. Slots 1 and 2 carry binding tags, and
    // slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_dialog_title, 3);
    sViewsWithIds.put(R.id.tv_dialog_content, 4);
  }

  public FragmentDialogNormalV2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 5 covers slots 0 to 4. A smaller size would leave no room for the content view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentDialogNormalV2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // confirmButton takes slot 1 and cancelButton slot 2, the reverse of the other two-button
    // dialog, so each class must keep its own slot order.
    super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[3]);
    this.confirmButton.setTag(null);
    this.cancelButton.setTag(null);
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Returns the check from inside the lock, so it sees a consistent value of mDirtyFlags.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // A full rebind sets flag 1. The listener bit is added by setVariable.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.clickListener != variableId) {
        return false;
    }
    this.mClickListener = (View.OnClickListener) variable;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Observers hear of the change at once, but the views update only after the scheduled
    // executeBindings.
    notifyPropertyChanged(BR.clickListener);
    requestRebind();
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
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    // A set bit 0x1 (new listener) or 0x2 (full rebind) both lead to the same two calls; with
    // flags of 0 nothing is rebound.
    if ((dirtyFlags & 0x3L) != 0) {
      CustomBindingAdapterKt.bindDebouncedClick(this.confirmButton, clickListener);
      CustomBindingAdapterKt.bindDebouncedClick(this.cancelButton, clickListener);
    }
  }
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): null
  flag mapping end*/
}
