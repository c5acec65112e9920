/*
 * Binding for the gift page layout, which keeps eight LiveGiftItemView cells in final public
 * fields. The static inflate overloads create the metu_live_gift_page layout through
 * ViewDataBinding with the default component. bind wraps a view already inflated from that layout.
 * Both hand back the concrete binding typed as this class.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.popup.giftpanel.LiveGiftItemView;

public abstract class MetuLiveGiftPageBinding extends ViewDataBinding {
  /**
   * Stays 0 because the page tracks no observable fields.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final LiveGiftItemView gift1;

  @NonNull
  public final LiveGiftItemView gift2;

  @NonNull
  public final LiveGiftItemView gift3;

  @NonNull
  public final LiveGiftItemView gift4;

  @NonNull
  public final LiveGiftItemView gift5;

  @NonNull
  public final LiveGiftItemView gift6;

  @NonNull
  public final LiveGiftItemView gift7;

  @NonNull
  public final LiveGiftItemView gift8;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Cells are assigned in argument order. The concrete binding passes slots 1 to 8, so gift1 ends
   * up as the view with id gift_1.
   */
  public MetuLiveGiftPageBinding(Object _bindingComponent, View _root,
      LiveGiftItemView gift1, LiveGiftItemView gift2, LiveGiftItemView gift3,
      LiveGiftItemView gift4, LiveGiftItemView gift5, LiveGiftItemView gift6,
      LiveGiftItemView gift7, LiveGiftItemView gift8) {
    super(_bindingComponent, _root, 0);
    this.gift1 = gift1;
    this.gift2 = gift2;
    this.gift3 = gift3;
    this.gift4 = gift4;
    this.gift5 = gift5;
    this.gift6 = gift6;
    this.gift7 = gift7;
    this.gift8 = gift8;
  }

  @NonNull
  public static MetuLiveGiftPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, it supplies layout parameters, and it receives the view only if
    // attachToRoot is true.
    return ViewDataBinding.<MetuLiveGiftPageBinding>inflateInternal(inflater, com.mingu.live.R.layout.metu_live_gift_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MetuLiveGiftPageBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MetuLiveGiftPageBinding>inflateInternal(inflater, com.mingu.live.R.layout.metu_live_gift_page, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id lets the mapper build the binding class for metu_live_gift_page. The result is
   * cast to this type.
   */
  public static MetuLiveGiftPageBinding bind(@NonNull View view) {
    return (MetuLiveGiftPageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metu_live_gift_page);
  }
}
