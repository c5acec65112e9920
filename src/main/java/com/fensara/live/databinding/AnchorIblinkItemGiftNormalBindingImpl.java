/*
 * Builds the gift item binding from a two-slot array: the root in slot 0 becomes rootLayout, and
 * the gift view found by id sits in slot 1. Nothing is data-bound, so each pass only clears the
 * dirty flag.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.live.gift.IblinkGiftItemView;
import com.mingu.live.R;

/**
 * @description： 礼物item
 */
public class AnchorIblinkItemGiftNormalBindingImpl extends AnchorIblinkItemGiftNormalBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // gift_1 is found by its id and mapped to slot 1, which the constructor casts to
    // IblinkGiftItemView.
    sViewsWithIds.put(R.id.gift_1, 1);
  }

  public long mDirtyFlags = -1L;
  public AnchorIblinkItemGiftNormalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private AnchorIblinkItemGiftNormalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the root view itself, passed on as rootLayout.
    super(bindingComponent, root,
        (IblinkGiftItemView) bindings[1],
        (ConstraintLayout) bindings[0]
    );
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // There are no expressions, so a pass only resets the flag that invalidateAll set.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
