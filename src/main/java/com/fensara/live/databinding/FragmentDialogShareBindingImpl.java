/*
 * Maps the ten views of the share dialog into fields and otherwise binds nothing. Every child view
 * is found by id through sViewsWithIds, and only the root at slot 0 carries a binding tag.
 * invalidateAll and executeBindings only set and clear the single bit 0x1.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class FragmentDialogShareBindingImpl extends FragmentDialogShareBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 9 are filled by id, so the slot order here decides which view each field
    // receives.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_logo, 1);
    sViewsWithIds.put(R.id.tv_1, 2);
    sViewsWithIds.put(R.id.tv_2, 3);
    sViewsWithIds.put(R.id.invitation_code_root, 4);
    sViewsWithIds.put(R.id.invitation_code_title, 5);
    sViewsWithIds.put(R.id.invitation_code, 6);
    sViewsWithIds.put(R.id.copy, 7);
    sViewsWithIds.put(R.id.share_btn, 8);
    sViewsWithIds.put(R.id.tv_3, 9);
  }

  public FragmentDialogShareBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 10 must exceed the highest slot, 9, which holds the third text view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private FragmentDialogShareBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, copyButton receives slot 7 (copy), invitationCodeView slot 6, shareButton slot
    // 8, and thirdText slot 9.
    super(bindingComponent, root, (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6], (LinearLayout) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[8], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[9]);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
        // With no expressions to evaluate, this bit only makes hasPendingBindings report true
        // until the next executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
      // No variable is stored, so nothing is marked dirty; the result is true for every id.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole pass, since no view values depend on a variable.
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
