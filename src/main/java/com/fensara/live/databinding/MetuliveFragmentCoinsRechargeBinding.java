/*
 * Abstract data-binding base exposing a bindable UserInfo plus avatar, nickname, balance, recharge
 * and exchange views and two background views; the generated subclass writes user fields and fixed
 * label texts into them.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fensara.live.biz.entity.UserInfo;

public abstract class MetuliveFragmentCoinsRechargeBinding extends ViewDataBinding {

  @NonNull
  public final TextView exchangeText;

  /**
   * Read by the subclass on rebind; null is allowed and yields a null nickname and URL with the
   * non-male placeholder.
   */
  @Bindable
  public UserInfo mUserInfo;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView rechargeText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final View avatarBorder;

  @NonNull
  public final View userBackground;

  /**
   * Every view argument is stored directly; the subclass's slot casts must follow this parameter
   * order.
   */
  public MetuliveFragmentCoinsRechargeBinding(Object _bindingComponent, View _root,
      TextView exchangeText, RoundedImageView avatarImage, TextView balanceText,
      TextView rechargeText, TextView nicknameText, View avatarBorder, View userBackground) {
    super(_bindingComponent, _root, 0);
    this.exchangeText = exchangeText;
    this.avatarImage = avatarImage;
    this.balanceText = balanceText;
    this.rechargeText = rechargeText;
    this.nicknameText = nicknameText;
    this.avatarBorder = avatarBorder;
    this.userBackground = userBackground;
  }
}
