/*
 * Declares the data-binding type for one gift page. It exposes the page's RecyclerView, and its
 * factories inflate or bind the iblink_live_gift_page layout through ViewDataBinding with the
 * default component.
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

public abstract class IblinkLiveGiftPageBinding extends ViewDataBinding {
  /**
   * There are no observable fields, and the super constructor gets the matching count of 0.
   */
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  @NonNull
  public final RecyclerView recyclerView;

  public IblinkLiveGiftPageBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static IblinkLiveGiftPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<IblinkLiveGiftPageBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_live_gift_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IblinkLiveGiftPageBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<IblinkLiveGiftPageBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_live_gift_page, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from iblink_live_gift_page, using the default component.
   */
  public static IblinkLiveGiftPageBinding bind(@NonNull View view) {
    return (IblinkLiveGiftPageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.iblink_live_gift_page);
  }
}
