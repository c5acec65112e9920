/*
 * Declares the view handles for the anchor gift-list popup. It has a title and three income blocks
 * for call, coins and charm, each with a label, a value text and a background layer. It also has a
 * group for the coins block, an empty-state layout and a list that can show it. There are no
 * bindable variables. The subclass fills only the four label texts; value texts, layers, groups
 * and the list are never written by the binding.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.components.RecyclerViewWithEmptyView;

public abstract class MetulivePopupAnchorGiftListBinding extends ViewDataBinding {
  /**
   * No observable fields are tracked, which matches the 0 passed to super.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final Group incomeCoinsGroup;

  @NonNull
  public final View layerIncomeCallCharm;

  @NonNull
  public final View layerIncomeSummaryCharm;

  @NonNull
  public final View layerIncomeSummaryCoins;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerViewWithEmptyView recyclerView;

  @NonNull
  public final TextView tvCallIncomeValue;

  @NonNull
  public final TextView tvCoinsIncomeValue;

  @NonNull
  public final TextView tvGiftIncomeValue;

  @NonNull
  public final TextView tvIncomeCall;

  @NonNull
  public final TextView tvIncomeCharm;

  @NonNull
  public final TextView tvIncomeCoins;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order differs from field order. A subclass must pass views exactly in this order,
   * from layoutRoot first to tvGiftIncomeValue last.
   */
  public MetulivePopupAnchorGiftListBinding(Object _bindingComponent, View _root,
      ConstraintLayout layoutRoot, ConstraintLayout emptyLayout,
      Group incomeCoinsGroup, TextView tvTitle, View layerIncomeCallCharm,
      View layerIncomeSummaryCharm, View layerIncomeSummaryCoins,
      RecyclerViewWithEmptyView recyclerView, TextView tvIncomeCall, TextView tvCallIncomeValue,
      TextView tvIncomeCoins, TextView tvCoinsIncomeValue, TextView tvIncomeCharm,
      TextView tvGiftIncomeValue) {
    super(_bindingComponent, _root, 0);
    this.emptyLayout = emptyLayout;
    this.incomeCoinsGroup = incomeCoinsGroup;
    this.layerIncomeCallCharm = layerIncomeCallCharm;
    this.layerIncomeSummaryCharm = layerIncomeSummaryCharm;
    this.layerIncomeSummaryCoins = layerIncomeSummaryCoins;
    this.layoutRoot = layoutRoot;
    this.recyclerView = recyclerView;
    this.tvCallIncomeValue = tvCallIncomeValue;
    this.tvCoinsIncomeValue = tvCoinsIncomeValue;
    this.tvGiftIncomeValue = tvGiftIncomeValue;
    this.tvIncomeCall = tvIncomeCall;
    this.tvIncomeCharm = tvIncomeCharm;
    this.tvIncomeCoins = tvIncomeCoins;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MetulivePopupAnchorGiftListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MetulivePopupAnchorGiftListBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_popup_anchor_gift_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MetulivePopupAnchorGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MetulivePopupAnchorGiftListBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_popup_anchor_gift_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MetulivePopupAnchorGiftListBinding bind(@NonNull View view) {
    return (MetulivePopupAnchorGiftListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_popup_anchor_gift_list);
  }
}
