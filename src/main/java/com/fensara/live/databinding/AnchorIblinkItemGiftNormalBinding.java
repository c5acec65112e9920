/*
 * Holds the gift item layout's references: the root ConstraintLayout and the IblinkGiftItemView
 * inside it.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.live.gift.IblinkGiftItemView;

/**
 * @description： 礼物item
 */
public abstract class AnchorIblinkItemGiftNormalBinding extends ViewDataBinding {

  /**
   * Always 0; it is set once in the static block below.
   */
  public static final int DEFAULT_VALUE;

  @NonNull public final IblinkGiftItemView giftItemView;

  @NonNull public final ConstraintLayout rootLayout;

  static {
    DEFAULT_VALUE = 0;
  }

  public AnchorIblinkItemGiftNormalBinding(Object _bindingComponent, View _root,
      IblinkGiftItemView giftItemView,
      ConstraintLayout rootLayout) {
    // No observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.giftItemView = giftItemView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static AnchorIblinkItemGiftNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AnchorIblinkItemGiftNormalBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_iblink_item_gift_normal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnchorIblinkItemGiftNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AnchorIblinkItemGiftNormalBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_iblink_item_gift_normal, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static AnchorIblinkItemGiftNormalBinding bind(@NonNull View view) {
    return (AnchorIblinkItemGiftNormalBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.anchor_iblink_item_gift_normal);
  }
}
