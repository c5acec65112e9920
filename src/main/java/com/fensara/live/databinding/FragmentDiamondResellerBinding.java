/*
 * Holds the recycler view of a reseller recharge layout. No variables or observable fields are
 * involved.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentDiamondResellerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rechargeList;

  public FragmentDiamondResellerBinding(Object _bindingComponent, View _root,
      RecyclerView rechargeList) {
    super(_bindingComponent, _root, 0);
    this.rechargeList = rechargeList;
  }
}
