/*
 * Declares the views and the giftItem variable of the gift item layout. The concrete subclass maps
 * the views and passes them in, then reads giftItem when it binds.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.bean.GiftItemBean;

public abstract class AnchorIblinkLiveItemGiftPanelBinding extends ViewDataBinding {
  /**
   * Zero, matching the count passed to super, so the binding watches no observable fields.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ImageView ivGiftBg;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvSend;

  /**
   * Read by the subclass's executeBindings; assigning it does not by itself request a rebind in
   * this class.
   */
  @Bindable
  public GiftItemBean giftItem;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public AnchorIblinkLiveItemGiftPanelBinding(Object _bindingComponent, View _root,
      ImageView imgGiftIcon, ImageView ivGiftBg, LinearLayout llRoot, TextView tvBatch,
      TextView tvGiftName, TextView tvCredit, TextView tvSend, TextView sendButton) {
    super(_bindingComponent, _root, 0);
    this.ivGiftBg = ivGiftBg;
    this.llRoot = llRoot;
    this.tvBatch = tvBatch;
    this.tvGiftName = tvGiftName;
    this.tvCredit = tvCredit;
    this.tvSend = tvSend;
  }

  @NonNull
  public static AnchorIblinkLiveItemGiftPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AnchorIblinkLiveItemGiftPanelBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_iblink_live_item_gift_panel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnchorIblinkLiveItemGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AnchorIblinkLiveItemGiftPanelBinding>inflateInternal(inflater, com.mingu.live.R.layout.anchor_iblink_live_item_gift_panel, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static AnchorIblinkLiveItemGiftPanelBinding bind(@NonNull View view) {
    return (AnchorIblinkLiveItemGiftPanelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.anchor_iblink_live_item_gift_panel);
  }
}
