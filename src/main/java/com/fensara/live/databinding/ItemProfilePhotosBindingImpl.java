/*
 * Binds a layout whose root view is itself the PhotoUploadView. mapBindings fills a one-slot array
 * with no id table, so slot 0 holds the root, and the constructor passes it up as photoUploadView.
 * The other methods only track whether a binding pass is pending.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.fensara.live.biz.liv.usercenter.profile.widget.PhotoUploadView;

public class ItemProfilePhotosBindingImpl extends ItemProfilePhotosBinding {
  /**
   * Starts with every bit set. invalidateAll resets it to 1 and executeBindings to 0, and
   * hasPendingBindings reports true for any nonzero value.
   */
  public long dirtyFlags = -1L;
  
  public ItemProfilePhotosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    super(bindingComponent, view, (PhotoUploadView)ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
    this.photoUploadView.setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Marks the binding dirty and requests a rebind, so a first executeBindings pass is scheduled
    // right after construction.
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
