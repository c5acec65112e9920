/*
 * Concrete binding that finds its views with mapBindings, tags the root view with itself and
 * tracks a dirty-flag word inside synchronized blocks. invalidateAll sets the single flag bit and
 * requests a rebind. executeBindings has no expressions to evaluate and only clears the flags.
 * hasPendingBindings reports whether any bit is still set.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.mingu.live.R;

public class DialogTaskPendantBindingImpl extends DialogTaskPendantBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers index the array that mapBindings returns; slot 0 holds the root, so these ids
    // start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(io.rong.imkit.R.id.tv_title, 2);
  }

  public DialogTaskPendantBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // With 3 slots, 0 is the root, 1 the iv_close view and 2 the tv_title view, which is looked up
    // but stored in no field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private DialogTaskPendantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[1]);
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then lowers it to 0x1 before the
   * first bind runs.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
