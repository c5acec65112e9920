/*
 * Builds the gift page binding, whose root view is itself the RecyclerView, so a single slot holds
 * everything. The dirty flag records requested passes, and executeBindings clears it without
 * updating any view.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;

public class AnchorIblinkLiveGiftPageBindingImpl extends AnchorIblinkLiveGiftPageBinding {

  public long mDirtyFlags = -1L;
  public AnchorIblinkLiveGiftPageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // One slot with neither includes nor an id map: the root, in slot 0, is the only view
    // captured.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private AnchorIblinkLiveGiftPageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root,
        (RecyclerView) bindings[0]
    );
    this.giftRecycler.setTag(null);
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
    // Clearing the flag makes hasPendingBindings return false until invalidateAll runs again.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
