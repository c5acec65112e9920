package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

/**
 * Binds the package gift item layout with no variables. Rebinding only clears the dirty flag.
 */
public class ItemPackageGiftListBindingImpl extends ItemPackageGiftListBinding {
  @Nullable
  public static final SparseIntArray viewIdToIndex;
  
  /**
   * Starts at -1 so every bit counts as dirty until the first executeBindings.
   */
  public long dirtyFlags = -1L;
  
  static {
    // Maps view ids to slots in the array returned by mapBindings. Slot 0 is the clGift, so ids
    // start at 1.
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdToIndex = sparseIntArray;
    sparseIntArray.put(R.id.iv_select_bg, 1);
    sparseIntArray.put(R.id.imgGiftIcon, 2);
    sparseIntArray.put(R.id.tvGiftName, 3);
    sparseIntArray.put(R.id.tv_amount, 4);
    sparseIntArray.put(R.id.tv_amount_send, 5);
    sparseIntArray.put(R.id.ll_send, 6);
    sparseIntArray.put(R.id.tv_send, 7);
    sparseIntArray.put(R.id.tv_def_select_count, 8);
  }
  
  public ItemPackageGiftListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    // The count 9 is the clGift plus the eight ids mapped below. It must grow whenever an id is
    // added, or mapBindings has no slot for the new view.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIdToIndex));
  }
  
  private ItemPackageGiftListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The casts take each view from its slot in viewIdToIndex, for example slot 2 is imgGiftIcon
    // as giftIcon. Slot 1 is left unused.
    super(bindingComponent, view, (ConstraintLayout)bindings[0], (ImageView)bindings[2], (LinearLayout)bindings[6], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[8], (TextView)bindings[3], (TextView)bindings[7]);
    // Clears the tag on the clGift so the tag is not taken for a binding expression.
    this.clGift.setTag(null);
    // Registers this binding on the view so the binding can be found again from the view.
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      // There are no expressions to evaluate, so clearing the flags is all the work.
      this.dirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Setting only bit 0 is enough because this layout has no other dirty bits.
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts every variable without storing it, so setting a variable never fails.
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
