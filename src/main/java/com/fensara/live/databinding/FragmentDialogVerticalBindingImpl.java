/*
 * Binds one click listener to the confirm, allow and cancel views of a vertical dialog layout.
 * Construction fills nine slots and sets dirty bit 0x2. setVariable stores the listener and adds
 * bit 0x1. executeBindings takes and clears the bits under the lock and, if either was set, passes
 * the same listener to all three views.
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

public class FragmentDialogVerticalBindingImpl extends FragmentDialogVerticalBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 4 to 8 are found by id. Slots 1 to 3 are the three action views, which carry binding
    // tags, and slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_dialog_title, 4);
    sViewsWithIds.put(R.id.tv_dialog_content, 5);
    sViewsWithIds.put(R.id.divide_content, 6);
    sViewsWithIds.put(R.id.divide_confirm_btn, 7);
    sViewsWithIds.put(R.id.divide_allow_btn, 8);
  }

  public FragmentDialogVerticalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 9 covers slots 0 to 8, the highest being the allow-button divider.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private FragmentDialogVerticalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // confirmButton takes slot 3, allowButton slot 1, cancelButton slot 2, contentView slot 5 and
    // titleView slot 4.
    super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[1], (View) bindings[8], (View) bindings[7], (View) bindings[6], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);
    this.confirmButton.setTag(null);
    this.allowButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.cancelButton.setTag(null);
    // Stores this binding on the root view so it can be retrieved from that view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Only clickListener is accepted. Other ids return false without marking anything dirty.
    if (BR.clickListener != variableId) {
        return false;
    }
    this.mClickListener = (View.OnClickListener) variable;
    synchronized(this) {
        // Setting the bit under the lock keeps it from being lost if executeBindings is clearing
        // the flags at the same moment.
        mDirtyFlags |= 0x1L;
    }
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
    // All three views share one listener, so a single handler serves confirm, allow and cancel.
    if ((dirtyFlags & 0x3L) != 0) {
      CustomBindingAdapterKt.bindDebouncedClick(this.confirmButton, clickListener);
      CustomBindingAdapterKt.bindDebouncedClick(this.allowButton, clickListener);
      CustomBindingAdapterKt.bindDebouncedClick(this.cancelButton, clickListener);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): null
  flag mapping end*/
}
