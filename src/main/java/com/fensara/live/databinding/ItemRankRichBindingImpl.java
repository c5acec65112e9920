/*
 * Fills ItemRankRichBinding from the inflated row layout. A static table maps nine view ids to
 * slots 1 through 9. mapBindings then walks the view tree into a ten-slot array with the
 * ConstraintLayout root at slot 0, and the private constructor casts chosen slots into the base
 * fields. The dirtyFlags methods only track whether a pass is pending, because executeBindings
 * writes nothing to the views.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.mingu.live.R;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;

public class ItemRankRichBindingImpl extends ItemRankRichBinding {
  @Nullable
  public static final SparseIntArray viewIdToIndex;
  
  /**
   * All bits are set until the constructor's invalidateAll lowers the value to 1.
   */
  public long dirtyFlags = -1L;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdToIndex = sparseIntArray;
    sparseIntArray.put(R.id.tv_sort, 1);
    sparseIntArray.put(R.id.iv_avatar, 2);
    sparseIntArray.put(R.id.iv_value, 3);
    sparseIntArray.put(R.id.tv_value, 4);
    // mapBindings fills slot 5 for group_name, but the view is never handed to the base class, so
    // no field exposes it.
    sparseIntArray.put(R.id.group_name, 5);
    sparseIntArray.put(R.id.iv_medals_labels_1, 6);
    sparseIntArray.put(R.id.tv_nickname, 7);
    sparseIntArray.put(R.id.ll_icons, 8);
    sparseIntArray.put(R.id.iv_level, 9);
  }
  
  public ItemRankRichBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    // Ten slots equal the root plus the nine table entries, which makes 9, the highest table
    // index, the last valid slot.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, viewIdToIndex));
  }
  
  private ItemRankRichBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (MutilAvaterWidget)bindings[2], (ImageView)bindings[9], (ImageView)bindings[6], (ImageView)bindings[3], (FlexboxLayout)bindings[8], (TextView)bindings[7], (TextView)bindings[1], (TextView)bindings[4]);
    ((ConstraintLayout)bindings[0]).setTag(null);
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
