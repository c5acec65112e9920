package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.promotion.PromotionPendentView;

/**
 * Holds a non-null reference to each view with an id in the new-user banner item, so callers can
 * reach views without lookups.
 */
public abstract class ItemBannerNewUserBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final PromotionPendentView btnPromotion;

  @NonNull
  public final ImageView ivNewUser;

  static {
    DEFAULT_VALUE = 0;
  }

  public ItemBannerNewUserBinding(Object _bindingComponent, View _root,
      PromotionPendentView btnPromotion, ImageView ivNewUser) {
    // Passes zero because this layout observes no fields, so no local field listeners are
    // allocated.
    super(_bindingComponent, _root, 0);
    this.btnPromotion = btnPromotion;
    this.ivNewUser = ivNewUser;
  }
}
