/*
 * Abstract data-binding base that holds one bindable GiftItemBean and a single ImageView; a
 * generated subclass fills that image from the bean when bindings run.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.bean.GiftItemBean;
import com.fensara.live.biz.live.popup.giftpanel.ComboLayout;
import com.youth.banner.Banner;

public abstract class MetuliveFdGiftPanelBinding extends ViewDataBinding {

  @Bindable
  public GiftItemBean mGiftItem;

  @NonNull
  public final ImageView ivGiftIcon;

  /**
   * Only ivGiftImg is kept, as ivGiftIcon; the combo, pager and text view arguments are accepted
   * but not stored on this type.
   */
  public MetuliveFdGiftPanelBinding(Object _bindingComponent, View _root, ComboLayout comboContainer,
      ImageView ivGiftImg, Banner giftViewPager, TextView tvCoin, TextView tvComboNum) {
    // Zero observable local fields are registered with the base class.
    super(_bindingComponent, _root, 0);
    this.ivGiftIcon = ivGiftImg;
  }
}
