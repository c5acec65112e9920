/*
 * Connects the confirm and cancel views of the two-button dialog to one shared click listener.
 * Construction maps seven views into slots and sets dirty bit 0x2. setVariable adds bit 0x1 for a
 * new listener. executeBindings snapshots and clears the bits under the lock, then rebinds both
 * views whenever either bit was set.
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

public class FragmentDialogNormalBindingImpl extends FragmentDialogNormalBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 3 to 6 are views found by id alone. Slots 1 and 2 come from binding tags, and slot 0
    // is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_dialog_title, 3);
    sViewsWithIds.put(R.id.tv_dialog_content, 4);
    sViewsWithIds.put(R.id.divide_content, 5);
    sViewsWithIds.put(R.id.line_v, 6);
  }

  public FragmentDialogNormalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 7 must exceed the highest slot, 6, or mapBindings would have no room for the line view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentDialogNormalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the base constructor's order, not slot order. confirmButton takes slot
    // 2, cancelButton slot 1, rootLayout slot 0, and titleView slot 3.
    super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1], (View) bindings[5], (View) bindings[6], (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[3]);
    this.confirmButton.setTag(null);
    this.cancelButton.setTag(null);
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can be retrieved from that view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until executeBindings clears the flags, and true again after any
        // setVariable or invalidateAll.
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
    // Only clickListener is accepted. Any other id returns false and leaves the flags untouched.
    if (BR.clickListener != variableId) {
        return false;
    }
    this.mClickListener = (View.OnClickListener) variable;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.clickListener);
    // Schedules the rebind rather than running it, so several changes in a row are applied in one
    // pass.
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
    // Both views receive the same listener object, so one handler serves confirm and cancel alike.
    // A null listener is passed on unchanged.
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
