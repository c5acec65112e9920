/*
 * Holds typed references to the promotion pendant view and the new-user image of the
 * item_banner_new_user layout, and offers three ways to get one: two inflate overloads that build
 * the views and a bind call for a view that already exists. All three go through ViewDataBinding
 * with the default binding component and return the binding the library maps to that layout id,
 * typed as this class.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.promotion.PromotionPendentView;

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
    // The 0 tells ViewDataBinding that this binding watches no observable fields.
    super(_bindingComponent, _root, 0);
    this.btnPromotion = btnPromotion;
    this.ivNewUser = ivNewUser;
  }

  @NonNull
  public static ItemBannerNewUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemBannerNewUserBinding>inflateInternal(inflater, com.mingu.live.R.layout.item_banner_new_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBannerNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and attachToRoot false, so the caller
    // must add the returned root view to a parent itself.
    return ViewDataBinding.<ItemBannerNewUserBinding>inflateInternal(inflater, com.mingu.live.R.layout.item_banner_new_user, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBannerNewUserBinding bind(@NonNull View view) {
    // The library returns the base type, so the result is cast down; a null result passes through
    // the cast unchanged.
    return (ItemBannerNewUserBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.item_banner_new_user);
  }
}
