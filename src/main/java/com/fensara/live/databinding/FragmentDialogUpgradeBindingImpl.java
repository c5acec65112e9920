/*
 * Binds one click listener to the confirm and cancel views of a dialog layout. Construction fills
 * eight slots, clears the binding tags of the root and both buttons, and sets bit 0x2. setVariable
 * adds bit 0x1. executeBindings takes and clears the bits under the lock, then passes the listener
 * to both views if either bit was set.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;
import com.fensara.live.widget.StateTextView;

public class FragmentDialogUpgradeBindingImpl extends FragmentDialogUpgradeBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The background view is found by id in slot 3. Slots 4 to 7 are looked up by id too, while
    // slots 1 and 2 come from binding tags.
    sViewsWithIds.put(R.id.background, 3);
    sViewsWithIds.put(R.id.iv_brand_bg, 4);
    sViewsWithIds.put(R.id.tv_dialog_title, 5);
    sViewsWithIds.put(R.id.scroll_content, 6);
    sViewsWithIds.put(R.id.tv_dialog_content, 7);
  }

  public FragmentDialogUpgradeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 8 must exceed the highest slot, 7, the content view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private FragmentDialogUpgradeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // backgroundView takes slot 3, confirmButton slot 2 and cancelButton slot 1.
    super(bindingComponent, root, (View) bindings[3], (StateTextView) bindings[2], (StateTextView) bindings[1]);
    this.confirmButton.setTag(null);
    this.cancelButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view so it can be found from that view.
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
    // Any id other than clickListener is refused with false.
    if (BR.clickListener != variableId) {
        return false;
    }
    this.mClickListener = (View.OnClickListener) variable;
    synchronized(this) {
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
    // From construction the flags are 0x2, so the first pass binds the listener, null until
    // setVariable runs, to both views.
    if ((dirtyFlags & 0x3L) != 0) {
      CustomBindingAdapterKt.bindDebouncedClick(this.confirmButton, clickListener);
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
