/*
 * Builds an ItemSingleTextBinding from the inflated layout. A static table places four ids in
 * slots 1 to 4, and mapBindings fills a five-slot array with the RelativeLayout root at slot 0.
 * Only the root is used, to clear its tag. The other four slots reach no field, since the base
 * class declares none.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class ItemSingleTextBindingImpl extends ItemSingleTextBinding {
  @Nullable
  public static final SparseIntArray viewIdToIndex;
  
  /**
   * Holds every bit until the constructor's invalidateAll sets it to 1. executeBindings clears it
   * to 0 without touching any view.
   */
  public long dirtyFlags = -1L;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdToIndex = sparseIntArray;
    sparseIntArray.put(R.id.ll, 1);
    sparseIntArray.put(R.id.iv_country_picker, 2);
    sparseIntArray.put(R.id.tv, 3);
    sparseIntArray.put(R.id.iv, 4);
  }
  
  public ItemSingleTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdToIndex));
  }
  
  private ItemSingleTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view);
    ((RelativeLayout)bindings[0]).setTag(null);
    // Stores this binding on the root under R.id.dataBinding, where the data binding library finds
    // it from the view.
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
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
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
}
