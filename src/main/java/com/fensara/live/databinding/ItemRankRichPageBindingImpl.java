/*
 * Fills ItemRankRichPageBinding and drives its nested rich-rank row binding. The static setup
 * records that the view at slot 0 includes item_rank_rich into slot 1, and it maps seven ids to
 * slots 2 to 8. mapBindings builds the nested binding while filling the nine-slot array. The
 * constructor links that binding as contained, and invalidation, execution and pending checks are
 * then forwarded to it.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.rank.rich.RichRankView;
import com.fensara.live.biz.live.widget.OverScrollRecyclerView;

public class ItemRankRichPageBindingImpl extends ItemRankRichPageBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  
  @Nullable
  public static final SparseIntArray viewIdToIndex;
  
  public long dirtyFlags = -1L;
  
  static {
    IncludedLayouts includes = new IncludedLayouts(8);
    includedLayouts = includes;
    String[] includeNames = { "item_rank_rich" };
    includes.layouts[0] = includeNames;
    // Slot 1 receives the included binding, which the constructor casts to ItemRankRichBinding and
    // keeps as richRankItem.
    includes.indexes[0] = new int[] { 1 };
    includes.layoutIds[0] = new int[] { R.layout.item_rank_rich };
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdToIndex = sparseIntArray;
    // Slot 2, ll_no1_to_no3, is filled but never passed to the base class. Slot 4,
    // richrankview_no1, becomes rankNo1View even though it is listed after no2.
    sparseIntArray.put(R.id.ll_no1_to_no3, 2);
    sparseIntArray.put(R.id.richrankview_no2, 3);
    sparseIntArray.put(R.id.richrankview_no1, 4);
    sparseIntArray.put(R.id.richrankview_no3, 5);
    sparseIntArray.put(R.id.rv_rich_list, 6);
    sparseIntArray.put(io.rong.imkit.R.id.loading, 7);
    sparseIntArray.put(com.mingu.live.R.id.level_icon, 8);
  }
  
  public ItemRankRichPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includedLayouts, viewIdToIndex));
  }
  
  private ItemRankRichPageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (ItemRankRichBinding)bindings[1], (SVGAImageView)bindings[7], (RichRankView)bindings[4], (RichRankView)bindings[3], (RichRankView)bindings[5], (OverScrollRecyclerView)bindings[6], (android.widget.ImageView) bindings[8]);
    ViewDataBinding viewDataBinding = this.richRankItem;
    // the included binding keeps a reference to this containing binding
    setContainedBinding(viewDataBinding);
    ((FrameLayout)bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    } 
    // Clears this binding's flags first, then runs the nested row's pending bindings, so one pass
    // updates both.
    executeBindingsOn(this.richRankItem);
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 1 marks a full invalidation, and bit 0 is set when the nested binding reports a
      // change. Either bit keeps hasPendingBindings true until executeBindings clears both.
      this.dirtyFlags = 2L;
    } 
    this.richRankItem.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the nested binding, is handled. Any other id returns false.
    switch (localFieldId) {
      default:
        return false;
      case 0:
        break;
    } 
    return onFieldChangeRichRankItem((ItemRankRichBinding)object, fieldId);
  }
  
  private boolean onFieldChangeRichRankItem(ItemRankRichBinding binding, int fieldId) {
    // A fieldId of 0 means the whole nested binding changed. Other field ids are ignored and
    // return false.
    if (fieldId != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
      return true;
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    if (this.richRankItem.hasPendingBindings())
      return true; 
    return false;
  }
}
