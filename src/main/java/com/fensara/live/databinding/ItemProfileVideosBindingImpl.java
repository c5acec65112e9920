/*
 * Binds a layout whose root is the VideoUploadView itself. With one slot and no id table,
 * mapBindings puts only the root at index 0, and the constructor casts that entry into
 * videoUploadView. The remaining overrides just record whether a pass is pending.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.fensara.live.biz.liv.usercenter.profile.widget.VideoUploadView;

public class ItemProfileVideosBindingImpl extends ItemProfileVideosBinding {
  /**
   * All bits are set until the constructor's invalidateAll lowers the value to 1. executeBindings
   * clears it to 0, and hasPendingBindings returns true while it is nonzero.
   */
  public long dirtyFlags = -1L;
  
  public ItemProfileVideosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    super(bindingComponent, view, (VideoUploadView)ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
    this.videoUploadView.setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Leaves the binding dirty and asks for a rebind, which schedules the first binding pass as
    // soon as the object exists.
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
