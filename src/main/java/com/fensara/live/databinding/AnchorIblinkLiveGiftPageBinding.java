/*
 * Exposes the gift page layout's single view, a RecyclerView.
 */
package com.fensara.live.databinding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AnchorIblinkLiveGiftPageBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  @NonNull public final RecyclerView giftRecycler;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Stores the RecyclerView and tracks no observable fields.
   */
  public AnchorIblinkLiveGiftPageBinding(Object _bindingComponent, View _root,
      RecyclerView giftRecycler) {
    super(_bindingComponent, _root, 0);
    this.giftRecycler = giftRecycler;
  }

  @NonNull
  public static AnchorIblinkLiveGiftPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AnchorIblinkLiveGiftPageBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_iblink_live_gift_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnchorIblinkLiveGiftPageBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AnchorIblinkLiveGiftPageBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_iblink_live_gift_page, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static AnchorIblinkLiveGiftPageBinding bind(@NonNull View view) {
    return (AnchorIblinkLiveGiftPageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.anchor_iblink_live_gift_page);
  }
}
