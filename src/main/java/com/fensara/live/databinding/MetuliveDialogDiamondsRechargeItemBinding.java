/*
 * Abstract data-binding base for one diamonds recharge item. It holds eight views: the discount
 * block with its icon and text, the bonus block with its text, the diamond amount and the price,
 * plus the LinearLayout root. The generated subclass fills these fields from the inflated tree.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MetuliveDialogDiamondsRechargeItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout discountLayout;

  @NonNull
  public final ImageView discountIcon;

  @NonNull
  public final LinearLayoutCompat giveLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView diamondsText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView giveText;

  @NonNull
  public final TextView priceText;

  public MetuliveDialogDiamondsRechargeItemBinding(Object _bindingComponent, View _root,
      ConstraintLayout discountLayout, ImageView discountIcon, LinearLayoutCompat giveLayout,
      LinearLayout rootLayout, TextView diamondsText, TextView discountText, TextView giveText,
      TextView priceText) {
    // The 0 passed to super means no observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.discountLayout = discountLayout;
    this.discountIcon = discountIcon;
    this.giveLayout = giveLayout;
    // This is the item's root view, so it is the same view as the binding's root.
    this.rootLayout = rootLayout;
    this.diamondsText = diamondsText;
    this.discountText = discountText;
    this.giveText = giveText;
    this.priceText = priceText;
  }
}
