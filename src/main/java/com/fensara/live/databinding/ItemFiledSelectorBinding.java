/*
 * Holds the title TextView and the item RecyclerView of this layout as final non-null fields,
 * assigned once in the constructor after the parent is set up with no observed fields.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemFiledSelectorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView tvTitle;

  public ItemFiledSelectorBinding(Object _bindingComponent, View _root,
      RecyclerView rvItem, TextView tvTitle) {
    super(_bindingComponent, _root, 0);
    this.rvItem = rvItem;
    this.tvTitle = tvTitle;
  }
}
